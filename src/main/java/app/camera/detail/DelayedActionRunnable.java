/*
 * Runs one of three deferred UI steps on a camera detail fragment, chosen by the integer action
 * code passed at construction. Code 0 hides the host's controls, but only while the fragment is
 * idle. Code 1 hides the video time layout. Any other code resumes playback and marks the play
 * button as playing, which matches the selected-means-playing rule used by the play toggle.
 */
package app.camera.detail;

import android.view.View;

import app.detail.DetailItemFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final CameraSimpleDetailFragment fragment;

    public DelayedActionRunnable(CameraSimpleDetailFragment cameraSimpleDetailFragment, int i) {
        this.action = i;
        this.fragment = cameraSimpleDetailFragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        CameraSimpleDetailFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                int defaultPosition = CameraSimpleDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Controls stay visible if any of four things is true: a transition is running,
                // isPlaybackActive is set, a play is pending or a visibility change is pending.
                if (!fragment.transitionRunning && !fragment.isPlaybackActive && !fragment.isPlayPending && !fragment.isVisibilityPending) {
                    fragment.hostRef.hideControls();
                }
                return;
            }
            case 1: {
                int defaultPosition = CameraSimpleDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view = fragment.videoTimeLayout;
                if (view != null) {
                    // 8 is View.GONE, so the layout stops taking space as well as drawing.
                    view.setVisibility(8);
                    return;
                } else {
                    // The helper always throws for an unset field, so the following throw is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                    throw null;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DetailItemFragment currentFragment = fragment.getCurrentDetailFragment();
                if (currentFragment != null) {
                    // Playback resumes before the button is checked, so it has already resumed
                    // even if the button field turns out to be unset.
                    currentFragment.resumeVideo();
                }
                View view2 = fragment.playBtn;
                if (view2 != null) {
                    view2.setSelected(true);
                    // Clearing isPlaybackActive after a resume matches what the toggle listener
                    // stores when it resumes.
                    fragment.isPlaybackActive = false;
                    fragment.isLoopEnabled = true;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                throw null;
            }
        }
    }
}
