// Stand-in for the ads SDK's client singleton; c reads flag values.
package d4;

import com.google.android.gms.internal.ads.ef;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final ef c = new ef();
}
