// Stand-in for Remote Config's rollout assignment builder; f marks the template version as set.
package m8;

public final class b_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public long e;
    public int f;

    public e_2 a() {
        if (a == null || b == null || c == null || d == null || (f & 1) == 0) {
            throw new IllegalStateException("Missing required properties");
        }
        return new e_2(a, b, c, d, e);
    }
}
