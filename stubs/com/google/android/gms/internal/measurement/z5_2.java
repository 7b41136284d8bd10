// Stand-in for Firebase Perf's config flag: names the device cache key and the remote config key.
package com.google.android.gms.internal.measurement;

public abstract class z5_2 {
    protected z5_2(Object unused) {}

    /** Device cache key. */
    public abstract String c();

    /** Remote config key. */
    public abstract String e();
}
