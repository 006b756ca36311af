/*
 * LiveData observer serving PhotosFragment in one of two roles, chosen by kind. Kind 0 takes a
 * loaded MediaData and pushes its item list and counts into the fragment. Any other kind takes an
 * Integer timeline type, stores it on the fragment and reloads the fragment's data.
 */
package app.child;

import androidx.lifecycle.Observer;

import java.util.List;

import mediamodel.MediaData;

import kotlin.jvm.internal.Intrinsics;

public final class PhotosChangeObserver implements Observer {

    /**
     * 0 selects the MediaData role; every other value selects the timeline-type role, which casts
     * the incoming value to Integer.
     */
    public final int kind;
    public final PhotosFragment owner;

    public PhotosChangeObserver(PhotosFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object data) {
        PhotosFragment photosFragment = owner;
        switch (kind) {
            case 0: {
                MediaData mediaData = (MediaData) data;
                int zero = PhotosFragment.ZERO;
                Intrinsics.checkNotNullParameter(photosFragment, "this$0");
                Intrinsics.checkNotNullParameter(mediaData, "it");
                List result = mediaData.result;
                // The list goes to the adapter first, so the adapter holds the new items before
                // the counts, empty state and scroll bar are updated from the same list.
                photosFragment.getAdapter().submitList(result);
                photosFragment.photoCount = mediaData.imageCount;
                photosFragment.videoCount = mediaData.videoCount;
                // An empty result list makes the fragment show its no-photos state.
                photosFragment.setNoPhotosVisible(result.isEmpty());
                photosFragment.getScrollBar().setItems(result);
                // Called last, after the adapter, counts and scroll bar already reflect this
                // MediaData.
                photosFragment.onDataLoaded(mediaData);
                break;
            }
            default: {
                int timeLineType = (Integer) data;
                int zero = PhotosFragment.ZERO;
                Intrinsics.checkNotNullParameter(photosFragment, "this$0");
                // Only a different type is stored, but the reload below runs on every value, even
                // a repeated one.
                if (photosFragment.timeLineType != timeLineType) {
                    photosFragment.timeLineType = timeLineType;
                }

                photosFragment.refreshData();
                break;
            }
        }

    }
}
