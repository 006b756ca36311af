/*
 * Routes taps from timeline header views to optional callbacks held by the owning TimelineAdapter,
 * with the kind given at construction choosing which callback runs.
 */
package app.gallery.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.gallery.album.AlbumClickHolder;

import app.transform2.HeaderCallback;

import app.media.access.SearchCallback;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final TimelineAdapter owner;

    public ClickDispatcher(TimelineAdapter timelineAdapter, int i) {
        this.kind = i;
        this.owner = timelineAdapter;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        TimelineAdapter adapter = this.owner;
        // Kind 0 goes to the header callback; every other kind, including the 1 used by
        // SearchHeaderHolder, goes to the search callback.
        switch (kind) {
            case 0:
                int albumId = AlbumClickHolder.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                HeaderCallback headerCallback = adapter.headerCallback;
                // The adapter constructor does not check either callback for null, so each one is
                // tested here and the tap is ignored when it is missing.
                if (headerCallback != null) {
                    headerCallback.onHeaderClick();
                    return;
                }
                return;
            default:
                int headerType = SearchHeaderHolder.HEADER_TYPE;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                SearchCallback searchCallback = adapter.searchCallback;
                if (searchCallback != null) {
                    searchCallback.attachChildFragment();

                    return;
                }
                return;
        }
    }
}
