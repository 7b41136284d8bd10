// Stand-in for the ads SDK's request configuration; -1 means unset.
package w3;

public final class q {
    public int a = -1;
    public int b = -1;
}
