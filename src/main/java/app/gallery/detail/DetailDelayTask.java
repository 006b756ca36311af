/*
 * A Runnable that runs one of several delayed UI actions on a gallery detail fragment, chosen by
 * caseIndex, and reads and writes that fragment's fields directly. Case 0 hides the host only when
 * none of the animation, seek, video-loaded, cover, seek-touch or pending-visibility checks is
 * true. Case 1 closes the drag-bottom layout and slides it down out of view. Cases 2 and above
 * finish a seek gesture: they resume video that the seek paused and hide the time overlay. These
 * seek cases rely on the touch-down handler in DetailTouchListener having set isPausedBySeek and
 * wasPausedBeforeSeek, and that listener posts case 2 400 ms after the touch ends.
 */
package app.gallery.detail;

import android.view.View;

import app.detail.DetailItemFragment;

public final class DetailDelayTask implements Runnable {
    /**
     * The fragment whose state every case reads and changes; it is read once at the start of run.
     */
    public final BaseGalleryDetailFragment owner;

    public DetailDelayTask(BaseGalleryDetailFragment owner, int i) {
        this.caseIndex = i;
        this.owner = owner;
    }

    // Selects which of the bundled delayed actions this instance runs.
    public final int caseIndex;

    @Override
    public final void run() {
        int i = this.caseIndex;
        // i2 starts at 1 and drops to 0 when the drag layout is not visible, so in case 1 it works
        // as an is-visible flag.
        int i2 = 1;
        final BaseGalleryDetailFragment this$0 = owner;

        switch (i) {
            case 0: {
                int i3 = BaseGalleryDetailFragment.DEFAULT_POSITION;
                if (!this$0.isAnimating() && !this$0.isPausedBySeek && !this$0.isVideoLoaded() && !this$0.isCoverShown() && !this$0.isSeekBarTouching && !this$0.isVisibilityPending()) {
                    this$0.hostRef.hide();
                }
                return;
            }
            case 1: {
                int i4 = BaseGalleryDetailFragment.DEFAULT_POSITION;
                View view = this$0.dragBottomLayout;
                // 0 is View.VISIBLE, so INVISIBLE or GONE clears the flag and skips the close
                // call.
                if (view.getVisibility() != 0) {
                    i2 = 0;
                }
                if (i2 != 0) {
                    this$0.closeDragBottomLayout();
                }
                // Whether or not the layout was closed, it is moved down by its own height. For
                // example, a 300 px tall layout gets translationY 300, which places it just below
                // its resting position.
                View view2 = this$0.dragBottomLayout;
                view2.setTranslationY(view2.getHeight());
                return;
            }
            case 2: {
                int i5 = BaseGalleryDetailFragment.DEFAULT_POSITION;
                // Once playback has ended, the whole seek cleanup is skipped, including hiding the
                // time layout.
                if (this$0.isPlaybackEnded) {
                    return;
                }
                // wasPausedBeforeSeek holds the value isPausedBySeek had at touch-down, so the
                // video resumes only when this gesture did the pausing. A second touch-down before
                // this task runs copies true, which blocks the resume.
                if (this$0.isPausedBySeek && !this$0.wasPausedBeforeSeek) {
                    DetailItemFragment itemFragment = this$0.getCurrentItemFragment();
                    if (itemFragment != null) {
                        itemFragment.resumeVideo();
                    }
                    View view3 = this$0.playButton;
                    view3.setSelected(true);
                    this$0.isPausedBySeek = false;
                    this$0.wasPausedBeforeSeek = true;
                }
                View view4 = this$0.videoTimeLayout;
                // 4 is View.INVISIBLE, so the overlay keeps its layout space while hidden.
                view4.setVisibility(4);
                return;
            }
            default: {
                // The same steps as case 2, but without the playback-ended check, so this branch
                // also runs after playback ends.
                if (this$0.isPausedBySeek && !this$0.wasPausedBeforeSeek) {
                    DetailItemFragment itemFragment2 = this$0.getCurrentItemFragment();
                    if (itemFragment2 != null) {
                        itemFragment2.resumeVideo();
                    }
                    View view5 = this$0.playButton;
                    view5.setSelected(true);
                    this$0.isPausedBySeek = false;
                    this$0.wasPausedBeforeSeek = true;
                }
                View view6 = this$0.videoTimeLayout;
                view6.setVisibility(4);
                return;
            }
        }
    }
}
