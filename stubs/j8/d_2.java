// Stand-in for Remote Config's config cache: the container it holds, if any.
package j8;

public final class d_2 {
    public final e_2 container;

    public d_2(e_2 container) { this.container = container; }

    public e_2 c() { return container; }
}
