// Stand-in for the ads SDK's request-configuration parcel.
package d4;

import w3.q;

public final class u2_2 {
    public final q a;

    public u2_2(q configuration) {
        a = configuration;
    }
}
