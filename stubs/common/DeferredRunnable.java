// Stand-in for Firebase Perf's device cache loader (kind 10): loads the store's preferences.
package common;

import android.content.Context;

import app.dranetec.PreferenceStore;

public final class DeferredRunnable implements Runnable {
    public final PreferenceStore store;
    public final int kind;
    public final Context context;

    public DeferredRunnable(PreferenceStore store, int kind, Context context) {
        this.store = store;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        if (store.prefs == null && context != null) {
            store.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
        }
    }
}
