// Stand-in for Firebase Installations' persisted entry: id, status, tokens, times and error.
package q7;

import java.util.Objects;

public final class a_2 {
    public static int h;
    public final String a;
    public final c_2 b;
    public final String c;
    public final String d;
    public final long e;
    public final long f;
    public final String g;

    /** a id, b status, c auth token, d refresh token, e expiry (s), f token creation (s), g error. */
    public a_2(String a, c_2 b, String c, String d, long e, long f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) return false;
        a_2 x = (a_2) o;
        return Objects.equals(a, x.a) && b == x.b && Objects.equals(c, x.c) && Objects.equals(d, x.d)
                && e == x.e && f == x.f && Objects.equals(g, x.g);
    }

    @Override
    public int hashCode() { return Objects.hash(a, b, c, d, e, f, g); }

    @Override
    public String toString() {
        return "PersistedInstallationEntry{" + a + ", " + b + ", " + c + ", " + d + ", " + e + ", " + f + ", " + g + "}";
    }
}
