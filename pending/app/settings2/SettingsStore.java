package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;

import m1.b_2;
import m1.c_2;
import m1.d_2;
import m1.e_2;

import uc.o_2;

import app.media3.MediaHelper;

import location.GeocoderHelper;

/**
 * Holds the password and screen-flip settings in two preference stores that may turn out to be the
 * same file.
 */
public final class SettingsStore {
    public static SettingsStore
       instance;
    public static final MediaHelper
     helper = new MediaHelper();

    public final SharedPreferences
        securePrefs;
    public final SharedPreferences
        defaultPrefs;

    /**
     * If building the encrypted store throws anything, securePrefs falls back to the default
     * preferences, so both fields then point at one store.
     */
    public SettingsStore(Context context) {
        SharedPreferences preferences;
        try {
            KeyGenParameterSpec keyGenParameterSpec = e_2.a;
            o_2.e(keyGenParameterSpec, "AES256_GCM_SPEC");
            String str = e_2.a(keyGenParameterSpec);
            o_2.e(str, "getOrCreate(keyGenParameterSpec)");
            preferences = d_2.a(str, context, b_2.AES256_SIV, c_2.AES256_GCM);
        } catch (Exception unused) {
            // Fall back to plain preferences when encrypted storage is unavailable
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        o_2.e(preferences, "{\n            try {\n    …)\n            }\n        }");
        this.securePrefs = preferences;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        o_2.e(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
        this.defaultPrefs = defaultSharedPreferences;
    }

    /**
     * Modes 1 and 2 read the default store and all other modes read securePrefs, so a password
     * saved under one group of modes is not seen under the other unless the fallback made both
     * stores one. Returns null when unset.
     */
    public final String getPrivatePassword() {
        int albumMode = GeocoderHelper.mode;
        if (albumMode == 1 || albumMode == 2) {
            return this.defaultPrefs.getString("key_prefs_private_password", null);
        }
        return this.securePrefs.getString("key_prefs_private_password", null);
    }

    /**
     * Returns -1 when no flip value has been stored.
     */
    public final int getScreenFlip() {
        return this.defaultPrefs.getInt("key_screen_flip", -1);
    }

    /**
     * Must use the same mode split and key as getPrivatePassword. apply() writes in the
     * background, so a crash right after may lose the value.
     */
    public final void setPrivatePassword(String password) {
        o_2.f(password, "password");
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

}
