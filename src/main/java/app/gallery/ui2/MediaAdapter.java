/*
 * Shows media items, album rows and ad rows in a RecyclerView grid. Rows live in an
 * AsyncListDiffer, except on API 29, where submitList swaps a plain list and redraws everything.
 * getItemViewType picks a view type from the item's class and the drag flag. onCreateViewHolder
 * first takes a ready holder from the optional holder pool and only inflates a layout when none is
 * queued. onBindViewHolder then fills media or ad rows. The same rows feed Glide's ListPreloader
 * through getPreloadItems and getPreloadRequestBuilder, which clones the shared request builder.
 */
package app.gallery.ui2;

import app.viewfactory.HolderProvider;
import app.viewfactory.HolderQueue;
import app.viewfactory.RecyclerViewItemFactory;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.internal.ads.h_2;

import gallery.ai.photoeditor.R;

import app.gallery.media.BaseMediaFragment;
import app.gallery.media.GalleryDelegate;
import app.gallery.media.HostRef;

import app.callback.HolderListener;

import app.gallery2.AppUtils;

import app.media3.MediaHelper;

import app.task.BackgroundTask;

import app.gallery3.ImageMediaViewHolder;
import app.gallery3.MediaViewHolder;
import app.gallery3.NativeAdViewHolder;
import app.gallery3.VideoMediaViewHolder;

import app.media4.AbstractAlbumItem;
import app.media4.CoverItem;
import android.text.TextUtils;
import app.media4.AlbumItem;
import app.media4.ImageItem;
import app.media4.MediaBase;
import app.media4.MediaItem;
import app.media4.MediaRecord;
import app.media4.VideoItem;

import util.EventBusHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;


import kotlin.jvm.internal.Intrinsics;

public abstract class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider<MediaItem>, HolderProvider {

    /** Rows are the same when they stand for the same media item or album. */
    public static final DiffUtil.ItemCallback<MediaBase> DIFF_CALLBACK = new DiffUtil.ItemCallback<MediaBase>() {
        @Override
        public boolean areItemsTheSame(MediaBase oldItem, MediaBase newItem) {
            // Media items match on mediaId and albums on albumType, so a moved or re-sorted item
            // keeps its row and animates instead of being treated as a new row.
            if (oldItem instanceof MediaItem && newItem instanceof MediaItem) {
                return ((MediaItem) oldItem).mediaId == ((MediaItem) newItem).mediaId;
            }
            if (oldItem instanceof AlbumItem && newItem instanceof AlbumItem) {
                return ((AlbumItem) oldItem).albumType == ((AlbumItem) newItem).albumType;
            }
            // Timeline titles (CoverItem) are the same row when they head the same date group.
            if (oldItem instanceof CoverItem && newItem instanceof CoverItem) {
                int type = ((CoverItem) oldItem).coverType;
                return type == ((CoverItem) newItem).coverType && TextUtils.equals(oldItem.getPart(type), newItem.getPart(type));
            }
            // Any other pairing matches only when both are of one class and equal, so a media item
            // and an album never match even if their numbers coincide.
            return oldItem.getClass() == newItem.getClass() && oldItem.equals(newItem);
        }

        // Identity is settled above; a row whose item is no longer equal is rebound in place with
        // the new data.
        @Override
        public boolean areContentsTheSame(MediaBase oldItem, MediaBase newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final LayoutInflater inflater;
    public final HostRef differListener;
    public final HolderListener holderListener;
    public final RequestBuilder requestManager;
    /**
     * Holds the rows only on API 29, where submitList fills it directly; on other versions it
     * stays empty and the differ's list is read instead.
     */
    public final ArrayList currentItems;
    /**
     * Starts true and is cleared by onListCommitted the first time a commit finds both a
     * RecyclerView and a holder pool.
     */
    public boolean prefetchPending;
    /**
     * Loaded ad tasks; binding only reads the first entry, so every ad row is bound with that same
     * task.
     */
    public final ArrayList nativeAds;
    public final AsyncListDiffer<MediaBase> differ;
    /**
     * Optional pool of holders made ahead of time; when null, every holder is inflated on demand.
     */
    public RecyclerViewItemFactory holderPool;
    /**
     * Set on attach and cleared on detach; onListCommitted needs it non-null to start the pool's
     * preload.
     */
    public RecyclerView recyclerView;
    public int lastPosition;
    /** Cell size of the grid in pixels, kept in step with its column count. */
    public int thumbnailSize;

    /**
     * holderListener must also be a GalleryDelegate, or the cast below and the ones in
     * getItemViewType throw ClassCastException.
     */
    public MediaAdapter(LayoutInflater layoutInflater, HostRef differListener, HolderListener holderListener) {
        Intrinsics.checkNotNullParameter(differListener, "differListener");
        Intrinsics.checkNotNullParameter(holderListener, "holderListener");
        this.inflater = layoutInflater;
        this.differListener = differListener;
        this.holderListener = holderListener;
        currentItems = new ArrayList();
        nativeAds = new ArrayList();
        prefetchPending = true;
        differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);
        // On API 29 the differ is never fed, and submitList runs the host's step itself, so the
        // listener is not registered there.
        if (Build.VERSION.SDK_INT != 29) {
            differ.addListListener(differListener);
        }
        requestManager = ((GalleryDelegate) holderListener).getRequestBuilder();
    }

    @Override
    public final int getItemCount() {
        return currentList().size();
    }

    @Override
    public final long getItemId(int position) {
        // getItem gives null past either end, which falls through to -1 like any row that is
        // neither media nor album.
        MediaBase mediaBase = getItem(position);
        return mediaBase instanceof MediaItem ? ((MediaItem) mediaBase).mediaId : mediaBase instanceof AlbumItem ? ((AlbumItem) mediaBase).albumType : -1L;
    }

    @Override
    public int getItemViewType(int position) {
        // Drag mode picks the small-icon layouts: an image gives 7 with drag on and 6 with it off,
        // a video 8 or 5. MediaRecord rows are ads (4), and anything else is 0, which
        // createExtraHolder builds.
        MediaBase item = getItem(position);
        if(item instanceof ImageItem) {
            return ((GalleryDelegate) holderListener).isDragEnabled() ? 7 : 6;
        }

        if(item instanceof VideoItem) {
            return ((GalleryDelegate) holderListener).isDragEnabled() ? 8 : 5;
        }

        return item instanceof MediaRecord ? 4 : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaBase mediaBase;
        BackgroundTask task;
        // Media holders just receive their item; a holder whose item is of another kind, or an
        // extra holder, falls through and is left unbound.
        if (holder instanceof MediaViewHolder && (mediaBase = getItem(position)) instanceof MediaItem) {
            ((MediaViewHolder) holder).bindItem((MediaItem) mediaBase);
            return;
        }

        if (holder instanceof NativeAdViewHolder && (mediaBase = getItem(position)) instanceof MediaRecord) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            // Only the first cached ad is used; with none loaded, the ad row's views are left as
            // they are.
            if (!nativeAds.isEmpty()) {
                task = (BackgroundTask) nativeAds.get(0);
            } else {
                task = null;
            }

            if (task != null) {
                Context context = nativeAdViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // In night mode the headline and button text are white, otherwise black; the body
                // text gets its own color for each mode.
                boolean isDarkMode = h_2.h(context).isNightMode();
                int textColor = isDarkMode ? Color.WHITE : Color.BLACK;
                nativeAdViewHolder.headlineView.setTextColor(textColor);
                nativeAdViewHolder.callToActionButton.setTextColor(textColor);
                nativeAdViewHolder.bodyView.setTextColor(Color.parseColor(isDarkMode ? "#7FFFFFFF" : "#7F000000"));
                ViewGroup mNativeView = nativeAdViewHolder.nativeView;
                ViewGroup.LayoutParams layoutParams = mNativeView.getLayoutParams();
                // -2 is WRAP_CONTENT; resetting the height and the alpha to 1 overrides whatever
                // values the recycled views held, and the null check skips views without layout
                // params.
                if (layoutParams != null) {
                    mNativeView.getLayoutParams().height = -2;
                }
                mNativeView.setAlpha(1.0f);
                View nativeContainer = nativeAdViewHolder.nativeContainer;
                layoutParams = nativeContainer.getLayoutParams();
                if (layoutParams != null) {
                    nativeContainer.getLayoutParams().height = -2;
                }
                nativeContainer.setAlpha(1.0f);

                Context context_mNativeView = mNativeView.getContext();
                Intrinsics.checkNotNullExpressionValue(context_mNativeView, "mNativeAdView.context");
                // The ad is only shown when the context leads to an Application and the helper has
                // at least one ads manager to iterate over.
                Application application = EventBusHelper.getApplication(context_mNativeView);
                if (application != null) {
                    AdsHelper adsHelper = AppUtils.getAdsHelper(application);
                    adsHelper.getClass();
                    ArrayList ads = adsHelper.adsManagers;
                    if (!ads.isEmpty()) {
                        adsHelper.showNativeAd(ads.listIterator(), task, mNativeView);

                    }
                }
            }

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the parent to be a RecyclerView, which is what RecyclerView passes when
        // it asks for a holder.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        RecyclerViewItemFactory mRecyclerViewItemFactory = holderPool;
        if (mRecyclerViewItemFactory != null) {
            // The first holder request also starts the pool's preload if onListCommitted has not
            // done so yet; clearing the flag keeps it to one run.
            if (mRecyclerViewItemFactory.pendingPreload) {
                mRecyclerViewItemFactory.pendingPreload = false;
                mRecyclerViewItemFactory.preload(recyclerView);
            }
            // A queued holder of the requested type is used first. When the queue is missing or
            // empty, a new one is built through the pool's provider, which must be a MediaAdapter.
            HolderQueue holders = (HolderQueue) mRecyclerViewItemFactory.holderQueues.get(viewType);
            if (holders != null) {
                RecyclerView.ViewHolder holder = holders.poll();
                return holder != null ? holder : ((MediaAdapter) mRecyclerViewItemFactory.provider).createHolderForType(recyclerView, viewType);
            }
            return ((MediaAdapter) mRecyclerViewItemFactory.provider).createHolderForType(recyclerView, viewType);
        }
        return createHolderForType(recyclerView, viewType);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = null;
    }

    public final RecyclerView.ViewHolder createHolderForType(RecyclerView recyclerView, int viewType) {
        RecyclerView.ViewHolder mediaViewHolder;

        Intrinsics.checkNotNullParameter(recyclerView, "parent");

        HolderListener holderListener = this.holderListener;

        // Layouts are inflated with attachToRoot false because the RecyclerView attaches the views
        // itself; types outside 4 to 8 go to createExtraHolder.
        if(viewType == 4) {
            View view = this.inflater.inflate(R.layout.holder_native_item, recyclerView, false);
            Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(\n…lse\n                    )");
            mediaViewHolder = new NativeAdViewHolder(view);
        }
        else {
            switch(viewType) {
                case 5: {
                    View view = this.inflater.inflate(R.layout.holder_media_item_video, recyclerView, false);
                    Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(\n…lse\n                    )");
                    return new VideoMediaViewHolder(view, holderListener);
                }
                case 6: {
                    View view = this.inflater.inflate(R.layout.holder_media_item_image, recyclerView, false);
                    Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(\n…lse\n                    )");
                    return new ImageMediaViewHolder(view, holderListener);
                }
                case 7: {
                    View view = this.inflater.inflate(R.layout.holder_media_item_image_with_small_icon, recyclerView, false);
                    Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(\n…lse\n                    )");
                    return new ImageMediaViewHolder(view, holderListener);
                }
                case 8: {
                    View view = this.inflater.inflate(R.layout.holder_media_item_video_with_small_icon, recyclerView, false);
                    Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(\n…lse\n                    )");
                    return new VideoMediaViewHolder(view, holderListener);
                }
                default: {
                    return createExtraHolder(recyclerView, viewType);
                }
            }
        }

        return mediaViewHolder;
    }

    public final int indexOfMediaItem(MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        int index = 0;
        // Linear scan by mediaId, so a different MediaItem object for the same media still
        // matches. For rows [header, item 42, item 7], searching id 7 returns 2; it returns -1
        // when absent or when the list is empty.
        for (int size = this.currentList().size(); index < size; index++) {
            MediaBase mediaBase = (MediaBase) this.currentList().get(index);
            if (mediaBase instanceof MediaItem && mediaItem.mediaId == ((MediaItem) mediaBase).mediaId) {
                return index;
            }
        }

        return -1;
    }

    // On API 29 the items are kept in a plain list instead of the async differ
    public final List currentList() {
        List result;

        if (Build.VERSION.SDK_INT == 29) {
            result = currentItems;
        } else {
            result = differ.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(result, "mDiffer.currentList");
        }

        return result;
    }

    public final MediaBase getItem(int position) {
        // Returns null instead of throwing for any position outside the list, such as -1 or
        // getItemCount(); callers' instanceof checks then treat that as a non-media row.
        return (position < 0 || position >= currentList().size()) ? null : (MediaBase) currentList().get(position);
    }

    public final void notifyAllChanged() {
        // Rebinds every row through a range change rather than a full data-set change.
        this.notifyItemRangeChanged(0, this.getItemCount());
    }

    public final void submitList(List data) {
        // On API 29 the swap is synchronous. The list is replaced (null data leaves it empty),
        // every row is redrawn, and then the host step the differ listener would run happens here,
        // clearing the saved selection while the host is in detail view.
        if (Build.VERSION.SDK_INT == 29) {
            List oldList = currentList();
            currentItems.clear();
            if (data != null) {
                currentItems.addAll(data);
            }
            notifyDataSetChanged();
            HostRef differListener = this.differListener;
            BaseMediaFragment host = differListener.host;
            Intrinsics.checkNotNullParameter(host, "this$0");
            Intrinsics.checkNotNullParameter(oldList, "<anonymous parameter 0>");
            if (host.isInDetail) {
                host.saveSelectedItem(null);
            }

        } else {
            // Elsewhere the differ compares the lists off the main thread and calls
            // onListCommitted once the new list is in place.
            Runnable runnable = this::onListCommitted;
            differ.submitList(data, runnable);
        }
    }

    /**
     * Runs once a submitted list is in place. After the first one, the holder pool (if any) starts
     * making holders ahead.
     */
    public void onListCommitted() {
        // Until a commit finds both a RecyclerView and a pool, the flag stays set and later
        // commits try again; the API 29 path of submitList never reaches this.
        if (prefetchPending && recyclerView != null && holderPool != null) {
            prefetchPending = false;
            if (holderPool.pendingPreload) {
                holderPool.pendingPreload = false;
                holderPool.preload(recyclerView);
            }
        }
    }

    /**
     * Rows that are neither media nor ads (view type 0 here) get an empty cell unless a subclass
     * builds them.
     */
    @Override
    public RecyclerView.ViewHolder createExtraHolder(RecyclerView parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public RecyclerViewItemFactory getMediaAdapterHelper() {

        return holderPool;
    }

    public void setMediaAdapterHelper(RecyclerViewItemFactory mediaAdapterHelper) {
        this.holderPool = mediaAdapterHelper;
    }

    public final List getDataList() {
        return currentList();
    }

    public final int getDataCount() {
        return currentList().size();
    }

    public final int indexOf(MediaItem mediaItem) {
        return indexOfMediaItem(mediaItem);
    }

    /** Redraws every row, so the selection marks follow the current selection. */
    public final void refreshSelectState() {
        notifyAllChanged();
    }

    public final void notifyItemsChanged() {
        notifyAllChanged();
    }

    /** Redraws count rows from start, e.g. the rows on screen. */
    public final void updateVisibleRange(int start, int count) {
        // A count of zero or less does nothing, so callers need not check for an empty range.
        if (count > 0) {
            notifyItemRangeChanged(start, count);
        }
    }

    /** Preloads the media item at a position, the same way the holders load it. */
    @Override
    public List<MediaItem> getPreloadItems(int position) {
        MediaBase item = getItem(position);
        return item instanceof MediaItem ? Collections.singletonList((MediaItem) item) : Collections.emptyList();
    }

    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(MediaItem item) {
        // Cloned so that loading this item's URI leaves the shared builder untouched for all other
        // requests.
        return requestManager.clone().load(item.getUri());
    }

}
