/*
 * Action bar shown while albums are selected, with rename, delete and mark-top buttons that act on
 * the AlbumListFragment reached through the Callback. onFinishInflate looks up the views and sets
 * this bar as their click listener, and onClick dispatches by view ID. A click does nothing while
 * no callback has been set.
 */
package com.fenvaro.photos.gallery.common.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.album2.AlbumActionFunction;
import app.album2.AlbumListFragment;
import app.album2.ItemHolder;
import app.album2.RenameHandler;
import app.feed.MediaViewModel;
import app.feed.SourceCheckJob;
import app.media4.AlbumItem;

import dialog.CursorUtil;

import gallery.ai.photoeditor.R;

import app.media.access.Callback;

import coroutines.CoroutineLauncher;
import coroutines.ViewModelScopeKt;

public final class SelectAlbumControlBar extends LinearLayout implements View.OnClickListener {
    /**
     * The view fields stay null until onFinishInflate runs, so the getters return null before
     * inflation finishes.
     */
    public ViewGroup deleteLayout;
    public View deleteView;
    public Callback mCallback;
    public ViewGroup markTopLayout;
    public View markTopView;
    public ViewGroup renameLayout;
    public View renameView;

    public SelectAlbumControlBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /** AlbumListFragment's names for the views (Kotlin reads them as mRenameLayout, mRenameView...). */
    public final ViewGroup getMRenameLayout() {
        return renameLayout;
    }

    public final View getMRenameView() {
        return renameView;
    }

    public final ViewGroup getMDeleteLayout() {
        return deleteLayout;
    }

    public final View getMDeleteView() {
        return deleteView;
    }

    public final ViewGroup getMMarkTopLayout() {
        return markTopLayout;
    }

    public final View getMMarkTopView() {
        return markTopView;
    }

    public final Callback getMCallback() {
        return mCallback;
    }

    /**
     * A null view gives a null ID, which matches none of the three buttons and so does nothing.
     */
    @Override
    public final void onClick(View view) {
        AlbumItem albumItem2;
        Integer value;
        if (view != null) {
            value = Integer.valueOf(view.getId());
        } else {
            value = null;
        }
        if (value != null && value.intValue() == R.id.select_rename_layout) {
            Callback callback = mCallback;
            if (callback != null) {
                // The callback must be an ItemHolder; any other Callback makes this cast throw.
                AlbumListFragment fragment2 = ((ItemHolder) callback).fragment;
                // Rename works on the first selected album only: with A and B selected, only A is
                // offered for renaming, and with none nothing happens.
                if (fragment2.selectAlbums.size() > 0) {
                    albumItem2 = fragment2.selectAlbums.get(0);
                    Context context = fragment2.getContext();
                    if (context != null) {
                        CursorUtil.confirmRename(context, albumItem2, new RenameHandler(fragment2, albumItem2, 0));
                    }
                }
            }
        } else if (value == null || value.intValue() != R.id.select_delete_layout) {
            if (value != null && value.intValue() == R.id.select_mark_top_layout) {
                Callback callback = mCallback;
                if (callback != null) {
                    AlbumListFragment fragment3 = ((ItemHolder) callback).fragment;
                    // The selection replaces albumList's previous contents, and a SourceCheckJob
                    // is then launched for its first album in the view model's scope.
                    fragment3.albumList.clear();
                    fragment3.albumList.addAll(fragment3.selectAlbums);
                    if (!fragment3.albumList.isEmpty()) {
                        MediaViewModel fragment4 = fragment3.getViewModel();
                        AlbumItem value2 = fragment3.albumList.get(0);
                        CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(fragment4), null, new SourceCheckJob(fragment4, value2, null), 3);
                    }
                    // postRefresh runs even when the selection was empty and no job was started.
                    fragment3.postRefresh();
                }
            }
        } else {
            Callback callback = mCallback;
            if (callback != null) {
                AlbumListFragment fragment5 = ((ItemHolder) callback).fragment;
                Context context2 = fragment5.getContext();
                if (context2 != null) {
                    // The confirmation receives the fragment's showRecyclerCheck flag and an
                    // AlbumActionFunction bound to the fragment to run.
                    CursorUtil.confirmDelete(context2, fragment5.showRecyclerCheck, new AlbumActionFunction(fragment5, 3));
                }
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        View findViewById = findViewById(R.id.select_rename_view);
        renameView = findViewById;
        View findViewById2 = findViewById(R.id.select_delete_view);
        deleteView = findViewById2;
        View findViewById3 = findViewById(R.id.select_mark_top_view);
        markTopView = findViewById3;
        View findViewById4 = findViewById(R.id.select_rename_layout);
        renameLayout = (ViewGroup) findViewById4;
        View findViewById5 = findViewById(R.id.select_delete_layout);
        deleteLayout = (ViewGroup) findViewById5;
        View findViewById6 = findViewById(R.id.select_mark_top_layout);
        markTopLayout = (ViewGroup) findViewById6;
        // All three layouts share this one listener; onClick tells them apart by ID.
        renameLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        markTopLayout.setOnClickListener(this);
    }

    public final void setMCallback(Callback callback) {
        mCallback = callback;
    }
}
