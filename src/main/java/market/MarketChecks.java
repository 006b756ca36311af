package market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Whether a store app can open store pages on this device. */
public final class MarketChecks {
    private MarketChecks() {
    }

    public static boolean isAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
