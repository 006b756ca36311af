package nativelib;

import android.util.Log;

import java.util.Locale;

/**
 * Where the native-library finder reports its steps (ReLinker's logger, as the app carries it).
 */
public interface LibraryLogger {
    void log(String message);

    static void log(String format, Object... args) {
        Log.d("ReLinker", String.format(Locale.US, format, args));
    }
}
