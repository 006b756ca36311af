/*
 * Holds slide show options in one lazily created object shared by the process. The first
 * getInstance call creates it and, given a context, loads each value from the default
 * SharedPreferences using the same keys and defaults as the settings dialog. Later calls return
 * that object and ignore their context, so anything that changes a preference must also set the
 * field here.
 */
package app.autoplay;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SlideShowSettings {
    /**
     * Null until the first getInstance call.
     */
    public static SlideShowSettings instance;

    public boolean containImage = true;

    public boolean containVideo = true;

    public boolean loop = false;


    public boolean randomOrder = false;


    public boolean reversePlayback = false;


    public int intervalSeconds = 3;


    public static SlideShowSettings getInstance(Context context) {
		if (instance == null) {
			instance = new SlideShowSettings();
			// With a null context the field defaults stay, and because later calls skip loading,
			// preferences are never read into this object.
			if (context != null) {
				final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
				instance.intervalSeconds = defaultSharedPreferences.getInt("key-interval-time", 3);
				instance.containImage = defaultSharedPreferences.getBoolean("key-contain-image", true);
				instance.containVideo = defaultSharedPreferences.getBoolean("key-contain-video", true);
				instance.loop = defaultSharedPreferences.getBoolean("key_loop", false);
				instance.randomOrder = defaultSharedPreferences.getBoolean("key-random-order", false);
				instance.reversePlayback = defaultSharedPreferences.getBoolean("key-reverse-playback", false);
			}
		}
		return SlideShowSettings.instance;
	}
}
