// Stand-in for the ads SDK's interstitial client: holds the full-screen content callback.
package d4;

import android.os.RemoteException;

public final class j0_2 {
    public s_2 a;

    public final void D2(s_2 callback) throws RemoteException {
        a = callback;
    }
}
