// Stand-in for Firebase Installations' persisted entry builder.
package androidx.appcompat.widget;

import q7.a_2;
import q7.c_2;

public final class e4_2 {
    public String t;
    public String v;
    public String w;
    public Long x;
    public Long y;
    public String z;
    private c_2 status;

    public e4_2(int kind) {}

    public e4_2 l(c_2 status) {
        if (status == null) throw new NullPointerException("Null registrationStatus");
        this.status = status;
        return this;
    }

    /** Builds the entry: t id, status, v auth token, w refresh token, x expiry, y creation, z error. */
    public a_2 i() {
        String missing = (status == null ? " registrationStatus" : "") + (x == null ? " expiresInSecs" : "")
                + (y == null ? " tokenCreationEpochInSecs" : "");
        if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
        return new a_2(t, status, v, w, x, y, z);
    }
}
