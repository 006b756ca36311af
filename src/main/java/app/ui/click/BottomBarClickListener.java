/*
 * Click handler for the detail bottom bar. The action code picks what a click does: toggle
 * favorite, reset, cancel or refresh, each reported to the bar's callback when one is set.
 */
package app.ui.click;

import android.view.View;

import app.callback.ViewActionListener;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;

import kotlin.jvm.internal.Intrinsics;

public final class BottomBarClickListener implements View.OnClickListener {
    public final int action;
    public final GalleryDetailBottomControlBar bar;
    /**
     * The action code is fixed per listener instance.
     */
    public BottomBarClickListener(GalleryDetailBottomControlBar bar, int action) { this.action = action; this.bar = bar; }
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int defaultState2 = GalleryDetailBottomControlBar.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this.bar, "this$0");

                GalleryDetailBottomControlBar bar = this.bar;
                // setLoading below receives bar.favorited as read after setMFavorited has run with
                // the flipped value.
                bar.setMFavorited(!bar.favorited);
                ViewActionListener it2 = bar.getMCallback();
                // With no callback set, the favorite toggle still happens and nothing is reported.
                if (it2 != null) {
                    it2.setLoading(bar.favorited);
                }

                return;
            }
            case 1: {
                int defaultState1 = GalleryDetailBottomControlBar.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                ViewActionListener it = this.bar.getMCallback();
                if (it != null) {
                    it.onReset();
                }
                return;
            }
            case 2: {
                int defaultState3 = GalleryDetailBottomControlBar.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                ViewActionListener it = this.bar.getMCallback();
                if (it != null) {
                    it.onCancel();
                }
                return;
            }
            // Any code other than 0, 1 or 2 lands here and asks the callback to refresh.
            default: {
                int defaultState = GalleryDetailBottomControlBar.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                ViewActionListener it = this.bar.getMCallback();
                if (it != null) {
                    it.onRefresh();
                }
                return;
            }
        }
    }
}
