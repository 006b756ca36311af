package bb;

import android.util.Log;

/**
 * Stand-in for one of Google Analytics' log channels (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class b3_2 {
    public void a(String message) {
        Log.d("FA", message);
    }

    public void b(Object value, String message) {
        Log.d("FA", message + ": " + value);
    }

    public void c(Object first, Object second, String message) {
        Log.d("FA", message + ": " + first + ", " + second);
    }

    public void d(String message, Object first, Object second, Object third) {
        Log.d("FA", message + ": " + first + ", " + second + ", " + third);
    }
}
