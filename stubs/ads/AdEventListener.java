// Stand-in for the ads SDK's banner event listener.
package ads;

public abstract class AdEventListener {
    public abstract void onLoadFailed(AdLoadError error);

    public abstract void onLoaded();
}
