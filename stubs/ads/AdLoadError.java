// Stand-in for the ads SDK's banner load error.
package ads;

public final class AdLoadError {
    public String message;
}
