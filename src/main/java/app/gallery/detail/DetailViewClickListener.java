/*
 * Click listener for the detail screen's buttons, with each kind acting on the owning
 * BaseGalleryDetailFragment. Every branch does nothing when what it needs is absent: the activity,
 * the current detail page or the current item.
 */
package app.gallery.detail;

import kotlin.jvm.internal.Reflection;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.detail.DetailItemFragment;
import app.dialog2.MediaDetailDialog;
import app.media4.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class DetailViewClickListener implements View.OnClickListener {
    // Selects the action: 0 back, 1 pause/resume, 2 details, other values add label.
    public final int kind;
    public final BaseGalleryDetailFragment owner;

    public DetailViewClickListener(BaseGalleryDetailFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BaseGalleryDetailFragment fragment = this.owner;
        switch (kind) {
            case 0: {
                int defaultPosition = BaseGalleryDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Back is delegated to the hosting activity, so it follows that activity's own
                    // back handling.
                    activity.onBackPressed();
                }
                return;
            }
            case 1: {
                int defaultPosition = BaseGalleryDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DetailItemFragment detailFragment = fragment.getCurrentDetailFragment();
                if (detailFragment != null) {
                    // A selected button pauses the video and records paused as true, while an
                    // unselected one resumes and records false; the selection then flips for the
                    // next click.
                    boolean selected = view.isSelected();
                    boolean paused;
                    if (selected) {
                        detailFragment.pauseVideo();
                        paused = true;
                    } else {
                        detailFragment.resumeVideo();
                        paused = false;
                    }
                    fragment.setPaused(paused);
                    // The fragment's paused flag is set before the button flips, keeping both in
                    // step for the next click.
                    view.setSelected(!selected);
                }
                return;
            }
            case 2: {
                int defaultPosition = BaseGalleryDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MediaItem mediaItem = fragment.getCurrentItem();
                if (mediaItem != null) {
                    int defaultValue = MediaDetailDialog.DEFAULT_VALUE;
                    // Same details dialog and tag as the popup and toolbar info items in
                    // DetailMenuClickListener.
                    com.google.android.gms.internal.ads.h_2.l(mediaItem).show(fragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                }
                return;
            }
            default: {
                int defaultPosition = BaseGalleryDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MediaItem mediaItem = fragment.getCurrentItem();
                if (mediaItem != null) {
                    // Opens the slideshow picker for the current item, the same call the popup
                    // add_label item makes.
                    fragment.showSlideshowPicker(mediaItem);
                }
                return;
            }
        }
    }
}
