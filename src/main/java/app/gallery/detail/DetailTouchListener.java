/*
 * A View.OnTouchListener whose caseIndex picks one of four handlers, each of which casts the
 * stored owner to its own type. Cases 0 and 1 drive the seek bars of two detail fragments. On
 * touch-down they pause the current video, show the time overlay and record the seek state; on
 * release they post a delayed runnable that undoes this. Case 2 switches a brush layer between two
 * bitmaps while a button is held. Any other index treats the owner as a tap helper and times
 * successive releases. Only case 2 returns true and consumes the event.
 */
package app.gallery.detail;

import android.view.MotionEvent;
import android.view.View;

import app.brush.BrushLayer;
import app.camera.detail.CameraSimpleDetailFragment;
import app.camera.detail.DelayedActionRunnable;
import app.detail.DetailItemFragment;

import com.fenvaro.simpleeditor.SimpleEditorActivity;

import gesture.TapGestureHelper;

public final class DetailTouchListener implements View.OnTouchListener {
    /**
     * The owner must match the type the chosen case casts to; a mismatch throws ClassCastException
     * on the first touch.
     */
    public final Object owner;

    public DetailTouchListener(int i, Object obj) {
        this.caseIndex = i;
        this.owner = obj;
    }

    // Selects which of the bundled touch handlers this instance runs.
    public final int caseIndex;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int i = this.caseIndex;
        Object obj = owner;

        switch (i) {
            case 0: {
                final BaseGalleryDetailFragment this$0 = (BaseGalleryDetailFragment) obj;
                int i2 = BaseGalleryDetailFragment.DEFAULT_POSITION;
                int actionMasked = event.getActionMasked();
                // Action 0 is ACTION_DOWN; 1 (UP), 3 (CANCEL) and 4 (OUTSIDE) end the gesture,
                // while MOVE (2) is ignored.
                if (actionMasked != 0) {
                    if (actionMasked == 1 || actionMasked == 3 || actionMasked == 4) {
                        this$0.isSeekBarTouching = false;
                        View view2 = this$0.videoTimeLayout;
                        // DetailDelayTask case 2 runs 400 ms later on the view's UI thread and
                        // resumes playback only if this gesture paused it.
                        view2.postDelayed(new DetailDelayTask(this$0, 2), 400);
                    }
                } else {
                    // The earlier pause state is saved before it is overwritten, so the delayed
                    // task can tell whether this touch is what paused the video.
                    this$0.wasPausedBeforeSeek = this$0.isPausedBySeek;
                    View view3 = this$0.videoTimeLayout;
                    view3.setVisibility(0);
                    DetailItemFragment itemFragment = this$0.getCurrentItemFragment();
                    if (itemFragment != null) {
                        itemFragment.pauseVideo();
                    }
                    View view4 = this$0.playButton;
                    view4.setSelected(false);
                    this$0.isSeekBarTouching = true;
                    this$0.isPausedBySeek = true;
                }
                return false;
            }
            case 1: {
                final CameraSimpleDetailFragment this$02 = (CameraSimpleDetailFragment) obj;
                int i3 = CameraSimpleDetailFragment.DEFAULT_POSITION;
                int actionMasked2 = event.getActionMasked();
                // Unlike case 0, ACTION_OUTSIDE does not end the gesture here.
                if (actionMasked2 != 0) {
                    if (actionMasked2 == 1 || actionMasked2 == 3) {
                        View view5 = this$02.videoTimeLayout;
                        // ACTION_UP and ACTION_CANCEL both schedule the follow-up here.
                        view5.postDelayed(new DelayedActionRunnable(this$02, 1), 1000);
                    }
                } else {
                    // isLoopEnabled takes the old value of isPlaybackActive before
                    // isPlaybackActive is forced to true, the same save-then-set order as case 0.
                    this$02.isLoopEnabled = this$02.isPlaybackActive;
                    View view6 = this$02.videoTimeLayout;
                    view6.setVisibility(0);
                    DetailItemFragment itemFragment2 = this$02.getCurrentItemFragment();
                    if (itemFragment2 != null) {
                        itemFragment2.pauseVideo();
                    }
                    View view7 = this$02.playBtn;
                    view7.setSelected(false);
                    this$02.isPlayPending = true;
                    this$02.isPlaybackActive = true;
                }
                return false;
            }
            case 2: {
                SimpleEditorActivity simpleEditorActivity = (SimpleEditorActivity) obj;
                int i4 = SimpleEditorActivity.defaultState;
                int actionMasked3 = event.getActionMasked();
                // While pressed, sizeChanged is true; on release it is false. Down and up check
                // different bitmaps, and a cancel is handled like a release.
                if (actionMasked3 == 0) {
                    simpleEditorActivity.contrastButton.setSelected(false);
                    BrushLayer imageEditor = simpleEditorActivity.imageEditor;
                    // With no editor or a null bitmap, the button's selected state still changes,
                    // but the flag is left as it is and nothing is redrawn.
                    if (imageEditor != null && imageEditor.editableBitmap != null) {
                        imageEditor.sizeChanged = true;
                        imageEditor.invalidateView();
                    }
                } else if (actionMasked3 == 1 || actionMasked3 == 3) {
                    simpleEditorActivity.contrastButton.setSelected(true);
                    BrushLayer imageEditor2 = simpleEditorActivity.imageEditor;
                    if (imageEditor2 != null && imageEditor2.sourceBitmap != null) {
                        imageEditor2.sizeChanged = false;
                        imageEditor2.invalidateView();
                    }
                }
                // Returning true consumes every event, MOVE included, so the view's own
                // onTouchEvent does not run for this button.
                return true;
            }
            default: {
                final TapGestureHelper tapHelper = (TapGestureHelper) obj;
                // Only a plain ACTION_UP (1) counts; down and move events only return false.
                if (event.getAction() == 1) {
                    // A negative gap, which happens when the clock moves back, also resets the
                    // quick-tap flag.
                    long elapsed = System.currentTimeMillis() - tapHelper.lastTapTime;
                    // Taps more than 300 ms apart do not count as a quick follow-up tap.
                    if (elapsed < 0 || elapsed > 300) {
                        tapHelper.isQuickTap = false;
                    }
                    // onTap sees isQuickTap as computed for this tap; the flag is then set true,
                    // so the next tap counts as quick unless its gap resets it. For example, with
                    // releases at 1000 ms and 1250 ms the second gap is 250 and the flag stays
                    // true; a release at 1400 ms instead gives 400 and sets it false.
                    tapHelper.onTap();
                    tapHelper.isQuickTap = true;
                    tapHelper.lastTapTime = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
