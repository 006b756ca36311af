package androidx.emoji2.text;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for an R8 API-level outline class (as the app's build names it): f wraps the API 24
 * ExifInterface(InputStream) constructor, which SimpleEditorActivity calls through it.
 */
public final class b0_2 {
    private b0_2() {
    }

    public static ExifInterface f(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }
}
