// Stand-in for the ads SDK's interstitial load callback.
package ads;

import errors.LoadError;

public abstract class AdLoadCallback {
    public abstract void onLoadFailed(LoadError error);

    public abstract void onResourceReady(Object ad);
}
