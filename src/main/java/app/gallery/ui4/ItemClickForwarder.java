/*
 * Turns a row click into an action on the fragment that owns the list. SearchResultViewHolder
 * calls onViewAttached with the row's adapter position. The chosen branch looks up the item and
 * writes it into the fragment's view model or selection fields. Modes 0, 1 and the default branch
 * can also add a follow-up fragment to child_fragment_container through CallbackProxyProvider.
 * Both fields are final, so one forwarder serves a single fragment for its whole life.
 */
package app.gallery.ui4;

import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AppCompatActivity;

import gallery.ai.photoeditor.R;

import app.albums.AlbumListAdapter;
import app.gallery4.GalleryFragment;
import app.gallery4.MoreListFragment;
import app.media4.AlbumItem;
import app.media4.TimeLocationItem;
import app.feed.MediaViewModel;
import app.zalvolia.ZalvoLiaFragment;
import app.callback.ViewPositionListener;
import gallery.select.SelectWithTimeFragment;
import ui.timedetail.TimeDetailFragment;

import ui.CallbackProxyProvider;

import uc.o_2;

/**
 * mode decides which class fragment is cast to. 0 is SearchResultFragment, 1 is MoreListFragment,
 * 2 is SelectWithTimeFragment, and anything else is ZalvoLiaFragment. A mismatch throws
 * ClassCastException.
 */
public final class ItemClickForwarder implements ViewPositionListener {

    /**
     * Set once by the creator to match the fragment passed alongside it; SearchResultFragment
     * passes 0 together with itself.
     */
    public final int mode;
    public final Fragment fragment;

    public ItemClickForwarder(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Position changes are ignored; only calls to onViewAttached do anything.
     */
    @Override
    public final void onPositionChanged(int i) {
    }

    /**
     * SearchResultViewHolder calls this on a row click. The position comes from
     * getAdapterPosition, which is -1 (RecyclerView.NO_POSITION) for a row that is no longer
     * bound. That is why modes 0 and 1 reject a negative position first.
     */
    @Override
	public final void onViewAttached(View view, int position) {
        switch (mode) {
            case 0:
                o_2.f(view, "view");
                if (position >= 0) {
                    SearchResultFragment searchResultFragment = (SearchResultFragment) fragment;
                    // The upper bound is checked against the list as it is now, since it may have
                    // shrunk after the row was bound; an out-of-range click does nothing.
                    if (position < searchResultFragment.results.size()) {
                        Object searchResultItem = searchResultFragment.results.get(position);
                        // The item is put into the view model before the picker is added.
                        // SearchResultFragment.onClick runs the same pair of steps for its more
                        // button.
                        searchResultFragment.getViewModel().errorState.setValue(searchResultItem);
                        searchResultFragment.showMoreFragment();
                    }
                }
                return;
            case 1:
                o_2.f(view, "view");
                if (position >= 0) {
                    MoreListFragment moreListFragment = (MoreListFragment) fragment;
                    if (position < moreListFragment.items.size()) {
                        // Items in this list are expected to be TimeLocationItem; any other type
                        // throws ClassCastException here.
                        TimeLocationItem timeLocationItem = (TimeLocationItem) moreListFragment.items.get(position);
                        ((MediaViewModel) moreListFragment.viewModel.getValue()).previews.setValue(timeLocationItem);
                        FragmentActivity activity = moreListFragment.getActivity();
                        // Without an AppCompatActivity host, the previews value is still set but
                        // no gallery screen opens.
                        if (activity != null && (activity instanceof AppCompatActivity)) {
                            int defaultMode = GalleryFragment.DEFAULT_MODE;
                            Bundle arguments = moreListFragment.getArguments();
                            Fragment galleryFragment = new GalleryFragment();
                            // GalleryFragment receives the arguments bundle of the
                            // MoreListFragment it was opened from.
                            galleryFragment.setArguments(arguments);
                            CallbackProxyProvider.addFragment((AppCompatActivity) activity,
                                    galleryFragment,
                                    R.id.child_fragment_container,
                                    Reflection.getOrCreateKotlinClass(GalleryFragment.class).getSimpleName(), 24);
                        }
                    }
                }
                return;
            case 2:
                o_2.f(view, "view");
                // This branch has no position check of its own; the only case it skips is a null
                // album from getAlbum.
                SelectWithTimeFragment selectWithTimeFragment = (SelectWithTimeFragment) fragment;
                AlbumListAdapter albumListAdapter = selectWithTimeFragment.albumAdapter;
                // The album adapter must be set before clicks can arrive; otherwise this branch
                // throws.
                if (albumListAdapter == null) {
                    o_2.v("mAlbumAdapter");
                    throw null;
                }
                AlbumItem albumItem = albumListAdapter.getAlbum(position);
                if (albumItem != null) {
                    selectWithTimeFragment.currentAlbum = albumItem;
                    selectWithTimeFragment.updateSelectListFragment();
                    ImageView imageView = selectWithTimeFragment.upDownImage;
                    if (imageView == null) {
                        o_2.v("mUpDownImg");
                        throw null;
                    }
                    imageView.setSelected(false);
                    selectWithTimeFragment.animateAlbumCard(false);
                    Context context = selectWithTimeFragment.getContext();
                    // The popup label is refreshed only while the fragment has a context, because
                    // getDisplayName takes one.
                    if (context != null) {
                        TextView textView = selectWithTimeFragment.popupText;
                        if (textView != null) {
                            textView.setText(albumItem.getDisplayName(context));
                            
                        } else {
                            o_2.v("mPopupText");
                            throw null;
                        }
                    }
                }
                return;
            default:
                o_2.f(view, "view");
                ZalvoLiaFragment zalvoLiaFragment = (ZalvoLiaFragment) fragment;
                int obj = ZalvoLiaFragment.SPAN_COUNT;
                // The item is selected even without an AppCompatActivity host. selectedPosition is
                // recorded only when the detail fragment is actually added.
                zalvoLiaFragment.selectItem(position);
                FragmentActivity parentActivity = zalvoLiaFragment.getActivity();
                if (parentActivity != null && (parentActivity instanceof AppCompatActivity)) {
                    CallbackProxyProvider.addFragment((AppCompatActivity) parentActivity,
                            new TimeDetailFragment(),
                            R.id.child_fragment_container,
                            Reflection.getOrCreateKotlinClass(TimeDetailFragment.class).getSimpleName(), 24);
                    zalvoLiaFragment.selectedPosition = position;
                    
                }
        }
    }

}
