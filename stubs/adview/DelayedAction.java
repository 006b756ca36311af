package adview;

import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.widget.u;

import com.google.android.gms.internal.ads.h8_2;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Stand-in for the ads SDK's search-ad view helper (as the app's build names it): its request,
 * pending click signals, context, WebView and base URL. No ads SDK here: nothing creates it.
 */
public class DelayedAction {
    public final Context context;
    public final u request = new u();
    public Future pendingSignals = CompletableFuture.completedFuture(null);
    public h8_2 signals;
    public WebView webView;

    public DelayedAction(Context context) {
        this.context = context;
    }

    public String getBaseUrl() {
        return "";
    }
}
