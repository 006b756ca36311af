/*
 * Keeps app settings in two SharedPreferences stores: one encrypted with a keystore-held AES-256
 * key, and the device's default plain preferences. The private password goes to the plain store
 * when GeocoderHelper.mode is 1 or 2, and to the encrypted store otherwise. A read therefore finds
 * a stored password only if the mode matches the one in force when it was written. If the
 * encrypted store can't be created, both fields use the default preferences.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import kotlin.jvm.internal.Intrinsics;

import app.media3.MediaHelper;

import location.GeocoderHelper;

public final class SettingsStore {
    public static SettingsStore
       instance;
    public static final MediaHelper
     helper = new MediaHelper();

    /**
     * The encrypted store, or the default preferences if creating it threw.
     */
    public final SharedPreferences
        securePrefs;
    public final SharedPreferences
        defaultPrefs;

    public SettingsStore(Context context) {
        SharedPreferences preferences;
        // MasterKeys.getOrCreate returns the alias of an AES-256-GCM key in the Android Keystore,
        // creating the key on first use. Preference names are encrypted with deterministic
        // AES-256-SIV so lookups by name still work, and values with AES-256-GCM.
        try {
            KeyGenParameterSpec keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC;
            Intrinsics.checkNotNullExpressionValue(keyGenParameterSpec, "AES256_GCM_SPEC");
            String str = MasterKeys.getOrCreate(keyGenParameterSpec);
            Intrinsics.checkNotNullExpressionValue(str, "getOrCreate(keyGenParameterSpec)");
            preferences = EncryptedSharedPreferences.create("encrypted_settings", str, context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception unused) {
            // Fall back to plain preferences when encrypted storage is unavailable
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        Intrinsics.checkNotNullExpressionValue(preferences, "{\n            try {\n    …)\n            }\n        }");
        this.securePrefs = preferences;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
        this.defaultPrefs = defaultSharedPreferences;
    }

    /**
     * Returns null when no password has been saved in the store the current mode selects.
     */
    public final String getPrivatePassword() {
        int albumMode = GeocoderHelper.mode;
        if (albumMode == 1 || albumMode == 2) {
            return this.defaultPrefs.getString("key_prefs_private_password", null);
        }
        return this.securePrefs.getString("key_prefs_private_password", null);
    }

    /**
     * -1 is returned when no value has been stored under this key.
     */
    public final int getScreenFlip() {
        return this.defaultPrefs.getInt("key_screen_flip", -1);
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory store at once, so
     * getPrivatePassword sees the new value immediately under the same mode.
     */
    public final void setPrivatePassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        int albumMode = GeocoderHelper.mode;
        if (albumMode == 1 || albumMode == 2) {
            SharedPreferences.Editor edit = this.defaultPrefs.edit();
            edit.putString("key_prefs_private_password", password);
            edit.apply();
        } else {
            SharedPreferences.Editor edit2 = this.securePrefs.edit();
            edit2.putString("key_prefs_private_password", password);
            edit2.apply();
        }
    }


    /** The camera detail screen's names: the shared store (helper.getCacheInstance) ... */
    public static SettingsStore getInstance(Context context) {
        return helper.getCacheInstance(context);
    }

    /** ... and its plain preferences (defaultPrefs). */
    public final SharedPreferences getSharedPreferences() {
        // Always the plain default preferences, even when the encrypted store was created.
        return defaultPrefs;
    }
}
