package callback;

import android.app.Activity;
import android.graphics.Bitmap;

import gift.exit.GiftViewHolder;
import model.IconLoader;

/**
 * A callback with a host. Kind 19 shows a loaded gift icon in a GiftViewHolder; {@code activity} is
 * the host activity of a gift list (GiftRateAdapter.host).
 */
public final class HostCallback implements IconLoader.Target {
    public final int kind;
    public final Object target;
    public Activity activity;

    public HostCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (kind == 19) {
            ((GiftViewHolder) target).iconView.setImageBitmap(bitmap);
        }
    }
}
