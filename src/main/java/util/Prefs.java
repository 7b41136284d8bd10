package util;

import android.content.Context;

/**
 * The app's settings. Every value is kept as a string; getInt reads numbers back from that form,
 * so a version written with putString compares as an int.
 */
public final class Prefs {
    public static int getInt(Context context, String key) {
        // A missing key reads as 0; a stored value that is not a whole number makes parseInt
        // throw.
        return Integer.parseInt(context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString(key, "0"));
    }

    public static void putString(Context context, String key, String value) {
        // apply writes in the background, but reads through the same preferences see the value at
        // once.
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
