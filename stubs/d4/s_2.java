// Stand-in for the ads SDK's wrapper that carries a full-screen content callback to the client.
package d4;

import com.google.android.gms.internal.measurement.v4_2;

public final class s_2 {
    public final v4_2 a;

    public s_2(v4_2 callback) {
        a = callback;
    }
}
