package cf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's date formatting helper (R8-merged top-level functions): a(time, pattern) formats a
 * time in milliseconds with a SimpleDateFormat pattern, in the device language, e.g.
 * a(dateTaken, "HH:mm") gives "14:05" and a(dateTaken, "yyyy/MM/dd HH:mm:ss") the full stamp.
 */
public final class a_2 {
    private a_2() {
    }

    public static String a(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
