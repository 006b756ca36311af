/*
 * Wraps a row view and keeps the adapter or callback it was built with in data; the static type of
 * that argument selects the constructor. Four constructors attach a click listener at
 * construction: a ClickDispatcher with 0 for TimelineAdapter, and a DispatchingClickListener with
 * 10, 11 or 12 for the other three. The MediaClickCallbacks constructor gives its listener this
 * holder rather than the callback, and the AlbumAdapter constructor attaches no listener.
 */
package app.gallery.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.MediaClickCallbacks;
import app.gallery.ui.ClickDispatcher;
import app.gallery.ui.TimelineAdapter;
import app.media.picker.MediaSelectAdapter;
import app.media.picker.MediaSelectWithTimeAdapter;

public final class AlbumClickHolder
extends RecyclerView.ViewHolder {
    public static final int DEFAULT_ID = 0;
    public final Object data;

    public AlbumClickHolder(TimelineAdapter albums, View view) {
        super(view);
        this.data = albums;
        view.setOnClickListener(new ClickDispatcher(albums, 0));
    }

    public AlbumClickHolder(MediaSelectAdapter mediaClickCallback, View rootView) {
        super(rootView);
        this.data = mediaClickCallback;
        rootView.setOnClickListener(new DispatchingClickListener(10, mediaClickCallback));
    }

    public AlbumClickHolder(MediaSelectWithTimeAdapter mediaClickCallback, View rootView) {
        super(rootView);
        this.data = mediaClickCallback;
        rootView.setOnClickListener(new DispatchingClickListener(11, mediaClickCallback));
    }

    public AlbumClickHolder(View rootView, MediaClickCallbacks mediaClickCallback) {
        super(rootView);
        this.data = mediaClickCallback;
        rootView.setOnClickListener(new DispatchingClickListener(12, this));
    }

    public AlbumClickHolder(AlbumAdapter albums, View view) {
        super(view);
        this.data = albums;
    }
}
