/*
 * Chooses the typed SharedPreferences put that matches the value's runtime class, falls back to
 * text for anything else, and saves the change with apply.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;


/** Writes one value to the app's default preferences (the promotion's coin count and flags). */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double or a String, is stored as its toString text; a null
            // value is passed on as a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the caller gets no success result.
        editor.apply();
    }
}
