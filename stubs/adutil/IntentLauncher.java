package adutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Mobile Ads SDK's click-intent helper (as the app's build names it). It opens the
 * link with a plain VIEW intent; an app that cannot handle it throws ActivityNotFoundException.
 */
public final class IntentLauncher {
    /**
     * The result code the SDK gives for a link that was opened.
     */
    public static final int OPENED = 5;

    public static int openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return OPENED;
    }

    public static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * The SDK adds its referrer extras here; the stand-in leaves the intent as it is.
     */
    public static void prepareIntent(Context context, Intent intent) {
    }
}
