/*
 * Keeps the TimeDetailFragment header in step with the time-group LiveData: kinds 0 to 2 copy the
 * name, path or thumbnail into the fragment's shared ItemData, and any other kind turns the media
 * list into a count summary. Each branch that changes the header republishes that same instance on
 * TimeStates.header, where TimeDetailListObserver picks it up for the list fragment.
 */
package ui.timedetail;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.delegate.TimeStates;

import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.TimeItem;
import app.media4.VideoItem;

import app.model.ItemData;

import gallery.ai.photoeditor.R;

import java.util.List;

public final class TimeDetailObserver implements Observer {
    public final int kind;

    public final TimeDetailFragment owner;

    public TimeDetailObserver(TimeDetailFragment timeDetailFragment, int i) {
        this.kind = i;
        this.owner = timeDetailFragment;
    }

    // kind 0: header name, 1: header path, 2: header thumbnail, otherwise: the media list
    @Override
    public final void onChanged(Object value) {
        TimeDetailFragment timeDetailFragment = this.owner;
        switch (this.kind) {
            case 0: {
                String name = (String) value;
                ItemData itemData = timeDetailFragment.headerData;
                // headerData is non-null here because TimeDetailFragment creates it before
                // registering these observers.
                itemData.name = name;
                TimeStates.header.setValue(itemData);
                return;
            }
            case 1: {
                String path = (String) value;
                ItemData itemData = timeDetailFragment.headerData;
                itemData.path = path;
                TimeStates.header.setValue(itemData);
                return;
            }
            case 2: {
                TimeItem thumbnail = (TimeItem) value;
                ItemData itemData = timeDetailFragment.headerData;
                itemData.thumbnail = thumbnail;
                TimeStates.header.setValue(itemData);
                return;
            }
            default: {
                List<MediaItem> items = (List) value;
                // An empty group leaves the screen by popping the activity's fragment back stack,
                // and the header is not republished.
                if (items.isEmpty()) {
                    FragmentActivity activity = timeDetailFragment.getActivity();
                    if (activity == null) {
                        return;
                    }
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager == null) {
                        return;
                    }
                    fragmentManager.popBackStack();
                    return;
                }
                int imageCount = 0;
                int videoCount = 0;
                // Items that are neither ImageItem nor VideoItem add to neither count.
                for (MediaItem mediaItem : items) {
                    if (mediaItem instanceof ImageItem) {
                        imageCount++;
                    } else if (mediaItem instanceof VideoItem) {
                        videoCount++;
                    }
                }
                // Example: 3 images and 0 videos use the images string with 3; 2 images and 1
                // video use the combined string with 2 and 1; a list with no images or videos also
                // falls to the combined string, with 0 and 0.
                if (imageCount != 0 && videoCount == 0) {
                    ItemData itemData = timeDetailFragment.headerData;
                    // The summary text is stored in the mimeType field.
                    itemData.mimeType = timeDetailFragment.getString(R.string.cgallery_album_tips_images, Integer.valueOf(imageCount));
                } else if (imageCount == 0 && videoCount != 0) {
                    ItemData itemData = timeDetailFragment.headerData;
                    itemData.mimeType = timeDetailFragment.getString(R.string.cgallery_album_tips_videos, Integer.valueOf(videoCount));
                } else {
                    ItemData itemData = timeDetailFragment.headerData;
                    itemData.mimeType = timeDetailFragment.getString(R.string.cgallery_album_tips_all, Integer.valueOf(imageCount), Integer.valueOf(videoCount));
                }
                // setValue rather than postValue, so this must run on the main thread, which is
                // where LiveData delivers these callbacks.
                MutableLiveData header = TimeStates.header;
                ItemData itemData = timeDetailFragment.headerData;
                header.setValue(itemData);
                return;
            }
        }
    }
}
