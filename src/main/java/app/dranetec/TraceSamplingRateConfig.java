/*
 * Supplies two fixed key strings, one from c and one from e, for a trace sampling rate setting,
 * and passes null to the superclass constructor.
 */
package app.dranetec;

import com.google.android.gms.internal.measurement.z5_2;

public final class TraceSamplingRateConfig extends z5_2 {

    public static TraceSamplingRateConfig instance;

    @Override
    public final String c() { return "com.google.firebase.perf.TraceSamplingRate"; }

    @Override
    public final String e() { return "fpr_vc_trace_sampling_rate"; }

    protected TraceSamplingRateConfig() { super(null); }
}
