/*
 * Runnable that copies one MediaItem's state into a BaseGalleryDetailFragment's views: kind 0
 * fills the title and subtitle, and any other kind sets the bottom control bar's two flags. Each
 * view field is checked before use and throws if it was never set.
 */
package app.gallery.detail;

import android.widget.TextView;

import app.format.TimeFormatter;
import app.media4.MediaItem;

import cf.a_2;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;

import kotlin.jvm.internal.Intrinsics;

public final class DetailUpdateTask implements Runnable {
    // 0 updates the title texts, any other value the bottom bar state.
    public final int kind;
    public final BaseGalleryDetailFragment owner;
    public final MediaItem item;

    public DetailUpdateTask(BaseGalleryDetailFragment fragment, MediaItem mediaItem, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.item = mediaItem;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MediaItem mediaItem = this.item;
        BaseGalleryDetailFragment fragment = this.owner;
        switch (kind) {
            case 0: {
                int defaultPosition = BaseGalleryDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // $it is the item captured with the task; kind 0 rejects a null one before
                // touching any view.
                Intrinsics.checkNotNullParameter(mediaItem, "$it");
                TextView titleView = fragment.mTitle;
                if (titleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTitle");
                    throw null;
                }
                String fileName = mediaItem.fileName;
                // Falls back to TimeFormatter's date for dateTaken only when fileName is null.
                titleView.setText(fileName == null ? TimeFormatter.INSTANCE.formatDate(mediaItem.dateTaken) : fileName);
                TextView subTitleView = fragment.mSubTitle;
                if (subTitleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubTitle");
                    throw null;
                }
                TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                // The subtitle comes from a_2.a with dateTaken and the pattern "HH:mm"; a null
                // result throws at the check below.
                String time = a_2.a(mediaItem.dateTaken, "HH:mm");
                Intrinsics.checkNotNullExpressionValue(time, "format(time, \"HH:mm\")");
                subTitleView.setText(time);
                return;
            }
            default: {
                int defaultPosition = BaseGalleryDetailFragment.DEFAULT_POSITION;
                // Only case 0 checks the item for null; here a null item throws
                // NullPointerException at the first field read.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GalleryDetailBottomControlBar bottomControlBar = fragment.bottomControlBar;
                if (bottomControlBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomControlBar");
                    throw null;
                }
                // hasCachedFile drives the recycled flag and hasLocalFile the privated flag; the
                // field is read and checked again before the second call.
                bottomControlBar.setMRecycled(mediaItem.hasCachedFile);
                GalleryDetailBottomControlBar bottomControlBar2 = fragment.bottomControlBar;
                if (bottomControlBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomControlBar");
                    throw null;
                }
                bottomControlBar2.setMPrivated(mediaItem.hasLocalFile);
                return;
            }
        }
    }
}
