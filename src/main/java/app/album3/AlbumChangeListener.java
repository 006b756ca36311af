/*
 * Applies each value delivered by a LiveData to the one screen it was built for. onChanged
 * switches on the mode fixed at construction and casts the fragment and payload to that mode's
 * types. It then stores the new list in the fragment, toggles its empty view and hands the list to
 * its adapter, sometimes also setting the title and subtitle. The two time-list modes then search
 * the new list for the remembered item and publish that row's play preview through the TimeStates
 * live data, or an empty preview when nothing matches. The last mode reselects a saved position,
 * or clears the shared selection and may navigate back.
 */
package app.album3;

import androidx.activity.DismissCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery4.GalleryFragment;

import kotlin.collections.EmptyList;

import com.fenvaro.photos.gallery.widget.RoundPlayView;

import app.cutout.CutoutChildrenFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.album4.LiveDataHolder;

import mediamodel.MediaData;

import app.media4.MediaItem;
import app.media4.SearchResultItem;
import app.media4.TimeItem;
import app.media4.TimeLocationItem;

import app.gallery.ui4.MediaBrowserFragment;
import app.gallery.ui4.MediaPickerFragment;

import app.gallery.scroll.RecyclerAdapterHelper;

import kotlin.jvm.internal.Intrinsics;

import app.zalvolia.ZalvoLiaFragment;

import app.delegate.MoreEventFragment;
import app.delegate.PlayTimeViewHolder;
import app.delegate.SharedHolder;
import app.delegate.TimeFragment;
import app.delegate.TimeStates;

/**
 * One observer shared by several screens. The mode sets how the payload is applied and which
 * fragment is expected: 0 AlbumChildFragment, 1 MediaPickerFragment, 2 MediaBrowserFragment, 3
 * GalleryFragment, 4 CutoutChildrenFragment, 5 MoreEventFragment, 6 TimeFragment, and any other
 * value ZalvoLiaFragment. A fragment of another type fails with ClassCastException on the first
 * change.
 */
public final class AlbumChangeListener implements Observer {
    /**
     * Fixed at construction; onChanged reads it on every delivery to pick the branch, so one
     * instance always serves one kind of screen and payload.
     */
    public final int mode;
    /**
     * Stored as a plain Fragment and cast in each branch; the branches write straight into its
     * fields and views.
     */
    public final Fragment fragment;

    public AlbumChangeListener(int i, Fragment fragment) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Passed to playImages.setValue when no item matches, so an earlier play preview is replaced by
        // an empty one.
        EmptyList emptyList = EmptyList.INSTANCE;
        // Int flag set to 1 when a time-list branch finds its remembered item; if it stays 0, the
        // branch clears the play preview after the loop.
        int found = 0;
        switch (this.mode) {
            case 0: {
                AlbumChildFragment albumChildFragment = (AlbumChildFragment) this.fragment;
                MediaData mediaData = (MediaData) obj;
                int initialFlag = AlbumChildFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(albumChildFragment, "this$0");
                // A null MediaData leaves the list, the adapter and the subtitle untouched.
                if (mediaData != null) {
                    List list = mediaData.result;
                    albumChildFragment.updateSelectState(list);
                    albumChildFragment.updateEmptyView(list.isEmpty());
                    // items takes mediaList while the adapter is given result, so the fragment's
                    // own item list and the shown rows come from different MediaData fields.
                    albumChildFragment.items = mediaData.mediaList;
                    albumChildFragment.getAdapter().submitList(list);
                    albumChildFragment.updateSubtitle(mediaData.imageCount, mediaData.videoCount);
                }
                return;
            }
            case 1: {
                MediaPickerFragment mediaPickerFragment = (MediaPickerFragment) this.fragment;
                SearchResultItem searchResultItem = (SearchResultItem) obj;
                int modeAll = MediaPickerFragment.MODE_ALL;
                Intrinsics.checkNotNullParameter(mediaPickerFragment, "this$0");
                Intrinsics.checkNotNullParameter(searchResultItem, "it");
                // Only the first delivery, made while no album is selected yet, calls refreshData;
                // the album is stored right after, so later deliveries skip the refresh.
                if (mediaPickerFragment.selectedAlbum == null) {
                    mediaPickerFragment.refreshData();
                }
                mediaPickerFragment.selectedAlbum = searchResultItem;
                // The album's media are copied into a new ArrayList, and that copy is both kept as
                // items and submitted, so later changes to mMediaList are not seen here.
                ArrayList arrayList = new ArrayList<>();
                arrayList.addAll((Collection) searchResultItem.mMediaList);
                mediaPickerFragment.items = arrayList;
                mediaPickerFragment.updateEmptyView(arrayList.isEmpty());
                mediaPickerFragment.getAdapter().submitList(arrayList);
                String str = searchResultItem.mTitle;
                // A null title keeps whatever text the title view already shows; the subtitle is
                // updated either way.
                if (str != null) {
                    mediaPickerFragment.getTitleView().setText(str);
                }
                mediaPickerFragment.updateSubtitle(searchResultItem.mImageCount, searchResultItem.mVideoCount);
                return;
            }
            case 2: {
                MediaBrowserFragment mediaBrowserFragment = (MediaBrowserFragment) this.fragment;
                List list2 = (List) obj;
                int defaultMode = MediaBrowserFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(mediaBrowserFragment, "this$0");
                Intrinsics.checkNotNullParameter(list2, "it");
                // The list is used as it is, with no copy, both for items and for the adapter.
                mediaBrowserFragment.updateEmptyView(list2.isEmpty());
                mediaBrowserFragment.items = list2;
                mediaBrowserFragment.getAdapter().submitList(list2);
                return;
            }
            case 3: {
                GalleryFragment galleryFragment = (GalleryFragment) this.fragment;
                TimeLocationItem timeLocationItem = (TimeLocationItem) obj;
                int defaultMode = GalleryFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                Intrinsics.checkNotNullParameter(timeLocationItem, "it");
                // Same first-delivery rule as the picker: refreshData runs only while selectedItem
                // is still null.
                if (galleryFragment.selectedItem == null) {
                    galleryFragment.refreshData();
                }
                galleryFragment.selectedItem = timeLocationItem;
                List list3 = timeLocationItem.mediaList;
                // mediaList must be non-null, or this check throws before items is replaced.
                Intrinsics.checkNotNullParameter(list3, "<set-?>");
                galleryFragment.items = list3;
                galleryFragment.updateEmptyView(list3.isEmpty());
                galleryFragment.getAdapter().submitList(list3);
                String str2 = timeLocationItem.title;
                if (str2 != null) {
                    galleryFragment.getTitleView().setText(str2);
                }
                galleryFragment.updateSubtitle(timeLocationItem.imageCount, timeLocationItem.videoCount);
                return;
            }
            case 4: {
                CutoutChildrenFragment cutoutChildrenFragment = (CutoutChildrenFragment) this.fragment;
                List list4 = (List) obj;
                int defaultIndex = CutoutChildrenFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(cutoutChildrenFragment, "this$0");
                Intrinsics.checkNotNullParameter(list4, "it");
                cutoutChildrenFragment.updateEmptyView(list4.isEmpty());
                cutoutChildrenFragment.getAdapter().submitList(list4);
                // The toolbar title falls back to the first item's bucket name only when no
                // albumTitle was given and the list has an element; for example, an empty list or
                // a set albumTitle leaves the toolbar as it is.
                if (cutoutChildrenFragment.albumTitle == null && !((Collection) list4).isEmpty()) {
                    MediaItem mediaItem = (MediaItem) list4.get(0);
                    Toolbar toolbar = cutoutChildrenFragment.toolbar;
                    // An unassigned late-init view throws UninitializedPropertyAccessException
                    // naming the property, here and in the later branches, instead of failing on a
                    // bare null dereference.
                    if (toolbar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
                        throw null;
                    }
                    toolbar.setTitle(mediaItem.bucketDisplayName);
                }
                return;
            }
            case 5: {
                MoreEventFragment moreEventFragment = (MoreEventFragment) this.fragment;
                List list5 = (List) obj;
                int defaultIndex = MoreEventFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(moreEventFragment, "this$0");
                Intrinsics.checkNotNullParameter(list5, "it");
                // timeList is cleared and refilled in place rather than replaced, and
                // notifyDataSetChanged then redraws every row.
                ArrayList arrayList2 = moreEventFragment.timeList;
                arrayList2.clear();
                Collection collection = (Collection) list5;
                arrayList2.addAll(collection);
                RecyclerAdapterHelper recyclerAdapterHelper = moreEventFragment.adapter;
                if (recyclerAdapterHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                recyclerAdapterHelper.notifyDataSetChanged();
                // There are three outcomes: a non-empty list after hasLoaded searches for the
                // pending item; an empty list after hasLoaded clears the preview and goes back;
                // before hasLoaded only the list is refreshed.
                if (!collection.isEmpty()) {
                    if (moreEventFragment.hasLoaded) {
                        for (TimeItem timeItem : (List<TimeItem>) list5) {
                            TimeItem pendingItem = moreEventFragment.pendingItem;
                            boolean sameType = pendingItem != null && timeItem.itemType == pendingItem.itemType;
                            boolean sameDate = pendingItem != null && timeItem.dateTaken == pendingItem.dateTaken;
                            // A row matches when its itemType equals the pending item's; for type
                            // 4 the dateTaken must match too, and with no pending item nothing
                            // matches. For example, a pending type 4 dated 100 skips a type-4 row
                            // dated 90, while a pending type 2 stops at the first type-2 row.
                            if (!sameType || timeItem.itemType == 4 && !sameDate) {
                                continue;
                            }
                            // indexOf returns the first element equal to this one, and that index
                            // is used as the layout position to look up.
                            int indexOf = list5.indexOf(timeItem);
                            RecyclerView recyclerView = moreEventFragment.recyclerView;
                            if (recyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                                throw null;
                            }
                            // A row that is not laid out yields null, so no preview is published;
                            // found is still set, and the old preview stays.
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(indexOf);
                            if (holder instanceof PlayTimeViewHolder) {
                                MutableLiveData playImages = TimeStates.playImages;
                                PlayTimeViewHolder playTimeViewHolder = (PlayTimeViewHolder) holder;
                                // The preview is read from what the row's play view shows now: its
                                // images for this item, the title text, the showing index and the
                                // item itself. A subtitle is published only when itemType is not
                                // 0.
                                playImages.setValue(playTimeViewHolder.resolveImages(timeItem));
                                MutableLiveData playTitle = TimeStates.playTitle;
                                RoundPlayView roundPlayView = playTimeViewHolder.playView;
                                playTitle.setValue(roundPlayView.getTvTitle().getText().toString());
                                TimeStates.playIndex.setValue(roundPlayView.getShowingIndex());
                                TimeStates.playItem.setValue(timeItem);
                                if (timeItem.itemType != 0) {
                                    TimeStates.playSubtitle.setValue(roundPlayView.getTvSubTitle().getText().toString());
                                }
                            }
                            found = 1;
                            break;
                        }
                        if (found == 0) {
                            TimeStates.playImages.setValue(emptyList);
                        }
                        return;
                    }
                } else if (moreEventFragment.hasLoaded) {
                    TimeStates.playImages.setValue(emptyList);
                    // getActivity is null once the fragment is detached, and then no back
                    // navigation happens.
                    FragmentActivity activity = moreEventFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                return;
            }
            case 6: {
                TimeFragment timeFragment = (TimeFragment) this.fragment;
                List list6 = (List) obj;
                int defaultValue = TimeFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(timeFragment, "this$0");
                Intrinsics.checkNotNullParameter(list6, "it");
                ArrayList arrayList3 = timeFragment.selectedItems;
                arrayList3.clear();
                Collection collection = (Collection) list6;
                arrayList3.addAll(collection);
                RecyclerAdapterHelper recyclerAdapterHelper2 = timeFragment.adapter;
                if (recyclerAdapterHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                recyclerAdapterHelper2.notifyDataSetChanged();
                if (!collection.isEmpty()) {
                    // Without timeDetailResumed the search is not done; instead a DismissCallback
                    // is posted to the recycler view, so it runs later from the view's message
                    // queue.
                    if (timeFragment.timeDetailResumed) {
                        Iterator iterator = list6.iterator();
                        // position counts the elements visited, so unlike the indexOf lookup in
                        // mode 5 it is always the index of the current element.
                        int position = 0;
                        while (iterator.hasNext()) {
                            int nextPosition = position + 1;
                            TimeItem timeItem3 = (TimeItem) iterator.next();
                            TimeItem timeItem4 = timeFragment.selectedTime;
                            if (timeItem4 != null && timeItem3.itemType == timeItem4.itemType) {
                                int itemType = timeItem3.itemType;
                                // Types 3 and 4 also need the same dateTaken; other types match on
                                // itemType alone. For example, a selected type 3 dated 50 skips a
                                // type-3 row dated 60, while a selected type 1 stops at the first
                                // type-1 row.
                                if (itemType != 3 && itemType != 4
                                        || (timeItem4 != null && timeItem3.dateTaken == timeItem4.dateTaken)) {
                                    // While pendingRefresh is set, the match is handed to
                                    // SharedHolder.lock instead of reading the row's views.
                                    if (timeFragment.pendingRefresh) {
                                        SharedHolder.lock.setValue(timeItem3);
                                    } else {
                                        RecyclerView.ViewHolder holder = timeFragment.getTimeRecyclerView().findViewHolderForLayoutPosition(position);
                                        if (holder instanceof PlayTimeViewHolder) {
                                            MutableLiveData playImages = TimeStates.playImages;
                                            PlayTimeViewHolder playTimeViewHolder2 = (PlayTimeViewHolder) holder;
                                            playImages.setValue(playTimeViewHolder2.resolveImages(timeItem3));
                                            MutableLiveData playTitle = TimeStates.playTitle;
                                            RoundPlayView roundPlayView2 = playTimeViewHolder2.playView;
                                            playTitle.setValue(roundPlayView2.getTvTitle().getText().toString());
                                            TimeStates.playIndex.setValue(roundPlayView2.getShowingIndex());
                                            TimeStates.playItem.setValue(timeItem3);
                                            if (timeItem3.itemType != 0) {
                                                TimeStates.playSubtitle.setValue(roundPlayView2.getTvSubTitle().getText().toString());
                                            }
                                        }
                                    }
                                    found = 1;
                                    break;
                                }
                            }
                            position = nextPosition;
                        }
                        if (found == 0) {
                            TimeStates.playImages.setValue(emptyList);
                        }
                        return;
                    }
                    timeFragment.getTimeRecyclerView().post(new DismissCallback(25, timeFragment));
                } else if (timeFragment.timeDetailResumed) {
                    TimeStates.playImages.setValue(emptyList);
                }
                return;
            }
            default: {
                ZalvoLiaFragment zalvoLiaFragment = (ZalvoLiaFragment) this.fragment;
                TimeItem timeItem5 = (TimeItem) obj;
                int spanCount = ZalvoLiaFragment.SPAN_COUNT;
                Intrinsics.checkNotNullParameter(zalvoLiaFragment, "this$0");
                Intrinsics.checkNotNullParameter(timeItem5, "it");
                ArrayList arrayList4 = zalvoLiaFragment.items;
                arrayList4.clear();
                // The item's multipleData replaces the list in place before the adapter is told to
                // redraw.
                arrayList4.addAll((Collection) timeItem5.multipleData);
                RecyclerAdapterHelper recyclerAdapterHelper3 = zalvoLiaFragment.zalvoLiaAdapter;
                if (recyclerAdapterHelper3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("zalvoLiaAdapter");
                    throw null;
                }
                recyclerAdapterHelper3.notifyDataSetChanged();
                // A selectedPosition still inside the new list is reselected; for example, 2 with
                // three items reselects item 2, while with two items it falls to the else branch.
                int selectedPosition = zalvoLiaFragment.selectedPosition;
                if (selectedPosition >= 0 && selectedPosition < arrayList4.size()) {
                    zalvoLiaFragment.selectItem(zalvoLiaFragment.selectedPosition);
                } else {
                    // postValue delivers the empty selection later on the main thread, not within
                    // this call.
                    LiveDataHolder.selectionLiveData.postValue(emptyList);
                    // A negative position only clears the selection; a position past the end, such
                    // as 5 with three items, also navigates back.
                    if (zalvoLiaFragment.selectedPosition >= 0) {
                        FragmentActivity activity = zalvoLiaFragment.getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                }
                return;
            }
        }
    }
}
