// Stand-in for Firebase Perf's context checks.
package checks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ContextChecks {
    private ContextChecks() {}

    /** True when the manifest meta-data firebase_performance_logcat_enabled is true. */
    public static boolean isLoggingEnabled(Context context) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data != null && data.getBoolean("firebase_performance_logcat_enabled", false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
