// Stand-in for the Firebase app object: the default app, its context and its persistence key.
package appcore;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class CoreApp {
    private static CoreApp defaultApp;
    public final Context applicationContext;
    public final String name;
    public final String appId;

    public CoreApp(Context context, String name, String appId) {
        this.applicationContext = context.getApplicationContext();
        this.name = name;
        this.appId = appId;
    }

    /**
     * A second call replaces the default app here, while FirebaseApp throws when the default app
     * already exists.
     */
    public static synchronized CoreApp initializeApp(Context context, String appId) {
        defaultApp = new CoreApp(context, "[DEFAULT]", appId);
        return defaultApp;
    }

    public static synchronized CoreApp getInstance() {
        if (defaultApp == null) throw new IllegalStateException("Default CoreApp is not initialized");
        return defaultApp;
    }

    /** Nothing deletes an app here, so every app stays active. */
    public void ensureActive() {}

    /** Key that names this app's persisted files. */
    public String d() {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(appId.getBytes(StandardCharsets.UTF_8), flags);
    }
}
