/*
 * Handles taps on the camera detail screen, with the behaviour fixed by the integer action code
 * passed at construction. Code 0 navigates back from the fragment's activity with no transition
 * animation. Any other code toggles video playback on the fragment's current detail page. For that
 * toggle, the tapped view's selected state stands for "playing" and is flipped on each tap.
 */
package app.camera.detail;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.detail.DetailItemFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackOrToggleClickListener implements View.OnClickListener {
    public final int action;
    public final CameraSimpleDetailFragment fragment;

    public BackOrToggleClickListener(CameraSimpleDetailFragment cameraSimpleDetailFragment, int i) {
        this.action = i;
        this.fragment = cameraSimpleDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        boolean paused = false;
        CameraSimpleDetailFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                int defaultPosition = CameraSimpleDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // Both animation resources are set to 0 before back navigation so the screen
                    // leaves without a transition.
                    activity.overridePendingTransition(0, 0);
                }
                ComponentActivity componentActivity = fragment.getActivity();
                if (componentActivity != null) {
                    componentActivity.onBackPressed();
                }
                return;
            }
            default: {
                int defaultPosition = CameraSimpleDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null page means nothing changes, and the view's selected state is left
                // untouched.
                DetailItemFragment currentFragment = fragment.getCurrentDetailFragment();
                if (currentFragment != null) {
                    boolean isSelected = view.isSelected();
                    // A selected view means the video is playing, so the video pauses and
                    // isPlaybackActive becomes true; otherwise it resumes and the flag becomes
                    // false. Example: tapping a selected button calls pauseVideo, sets the flag to
                    // true and leaves the button unselected.
                    if (isSelected) {
                        currentFragment.pauseVideo();
                        paused = true;
                    } else {
                        currentFragment.resumeVideo();
                    }
                    fragment.isPlaybackActive = paused;
                    view.setSelected(!isSelected);
                }
                return;
            }
        }
    }
}
