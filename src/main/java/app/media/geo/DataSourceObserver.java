package app.media.geo;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import app.listener.PlayerHandlerCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Changes reach the contract via a main-looper handler; the handler argument goes only to
 * ContentObserver.
 */
public final class DataSourceObserver extends ContentObserver {
    public static boolean selfChange = false;

    public final DataSourceContract contract;

    public final Handler handler;

    public DataSourceObserver(DataSourceContract contract, Handler handler) {
        super(handler);
        Intrinsics.checkNotNullParameter(contract, "dataSourceContract");
        this.contract = contract;
        this.handler = new Handler(Looper.getMainLooper(), new PlayerHandlerCallback(2, this));
    }

    @Override
    public void onChange(boolean z, Uri uri) {
        super.onChange(z, uri);
        String msg = "onChange: selfChange = " + selfChange + ", uri = " + uri;
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The app's own writes raise selfChange while they run; they update the lists themselves.
        if (selfChange) return;

        // debounce: bursts of changes collapse into one message after a second
        this.handler.removeMessages(134);
        this.handler.sendEmptyMessageDelayed(134, 1000L);
    }
}
