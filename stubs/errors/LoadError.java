// Stand-in for the ads SDK's interstitial load error.
package errors;

public final class LoadError {
}
