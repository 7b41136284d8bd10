// Stand-in for Crashlytics' app settings.
package e7;

public final class a_2 {}
