package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.delegate.ViewActionDelegate;
import app.detail.DetailBaseFragment;
import app.detail.DetailItemFragment;
import app.detail.DetailUiHelper;
import app.dismiss.DismissHolder;
import app.dismiss.DismissListener;
import app.dismiss.DismissTouchHandler;

/**
 * Root of a detail page that closes on a swipe down. Dragging down shrinks the page's image and lets
 * it follow the finger while the background fades (the delegate's onDragMove); on release the page
 * closes from a progress of 0.2 on, and otherwise the image animates back (DismissTouchHandler).
 * Dragging up brings up the detail screen's info panel for the item (handler state 3), and
 * dragging down while it is up takes it down again.
 */
public class DismissFrameLayout extends FrameLayout {

    /**
     * The gesture's outcome once a page-away animation ends (11).
     */
    public static final class GestureState {
        public int mode = 10;
    }

    public final GestureState gestureState = new GestureState();
    public final DismissTouchHandler dragHelper;
    public DismissListener dismissListener;
    public ViewActionDelegate actionDelegate;
    /**
     * How far the drag has gone, from 0 (not moved) to 1 (a whole page height down).
     */
    public float scaleProgress;
    public int initWidth;
    public int initHeight;
    public int currentWidth;
    public int currentHeight;
    public int initLeft;
    public int initTop;
    public int currentMarginLeft;
    public int currentMarginTop;
    public float offsetY;
    public float targetOffsetY;

    public DismissFrameLayout(Context context) {
        this(context, null);
    }

    public DismissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dragHelper = new DismissTouchHandler(context, new DismissHolder(this));
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        this.actionDelegate = listener instanceof ViewActionDelegate ? (ViewActionDelegate) listener : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        DismissTouchHandler helper = this.dragHelper;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                helper.setStartX(event.getRawX());
                helper.setStartY(event.getRawY());
                helper.setDragging(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (helper.getState() == 0 && event.getPointerCount() == 1) {
                    float dx = event.getRawX() - helper.getStartX();
                    float dy = event.getRawY() - helper.getStartY();
                    if (beginInfoDrag(dx, dy)) {
                        return true;
                    }
                    if (dy > helper.getTouchSlop() && dy > Math.abs(dx)
                            && this.actionDelegate != null && this.actionDelegate.canStartDrag()
                            && beginDrag()) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return helper.getState() == 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DismissTouchHandler helper = this.dragHelper;
        if (helper.getState() == 3) {
            DetailBaseFragment detail = detail();
            int action = event.getActionMasked();
            if (detail != null && action == MotionEvent.ACTION_MOVE) {
                detail.dragInfo(event.getRawY() - helper.getStartY());
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (detail != null) {
                    detail.endInfoDrag();
                }
                helper.setState(0);
            }
            return true;
        }
        if (helper.getState() != 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getRawX() - helper.getStartX(), event.getRawY() - helper.getStartY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                helper.settle();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A vertical drag up, or down while the info panel is up, on a page that may be dragged (not
     * zoomed in) starts the info panel's drag, when the screen has such a panel.
     */
    private boolean beginInfoDrag(float dx, float dy) {
        DetailBaseFragment detail = detail();
        if (detail == null || Math.abs(dy) <= this.dragHelper.getTouchSlop() || Math.abs(dy) <= Math.abs(dx)
                || (dy > 0 && !detail.isInfoShown()) || !this.actionDelegate.canStartDrag() || !detail.startInfoDrag()) {
            return false;
        }
        this.dragHelper.setState(3);
        return true;
    }

    /** The detail screen this page belongs to (through the page fragment's pager callback). */
    private DetailBaseFragment detail() {
        if (this.actionDelegate != null && this.actionDelegate.fragment instanceof DetailItemFragment) {
            DetailUiHelper pagerCallback = ((DetailItemFragment) this.actionDelegate.fragment).pagerCallback;
            return pagerCallback != null ? pagerCallback.fragment : null;
        }
        return null;
    }

    /**
     * Records the image's size and margins before the drag; false when the page has no image view
     * with a size yet.
     */
    private boolean beginDrag() {
        View image = findImage();
        if (image == null || image.getWidth() <= 0 || image.getHeight() <= 0
                || !(image.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return false;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        this.initWidth = image.getWidth();
        this.initHeight = image.getHeight();
        this.initLeft = params.leftMargin;
        this.initTop = params.topMargin;
        this.currentWidth = this.initWidth;
        this.currentHeight = this.initHeight;
        this.currentMarginLeft = this.initLeft;
        this.currentMarginTop = this.initTop;
        this.scaleProgress = 0f;
        this.dragHelper.setState(2);
        this.dragHelper.setDragging(true);
        this.actionDelegate.onDragStart();
        return true;
    }

    /**
     * The image shrinks to half its size over a page height of drag and keeps its centre under the
     * finger.
     */
    private void dragTo(float dx, float dy) {
        View image = findImage();
        if (image == null || getHeight() <= 0) {
            return;
        }
        this.dragHelper.setDragX(dx);
        this.dragHelper.setDragY(dy);
        float progress = Math.max(0f, Math.min(1f, dy / getHeight()));
        this.scaleProgress = progress;
        float factor = 1f - progress / 2f;
        this.currentWidth = (int) (this.initWidth * factor);
        this.currentHeight = (int) (this.initHeight * factor);
        this.currentMarginLeft = this.initLeft + (int) (dx + (this.initWidth - this.currentWidth) / 2f);
        this.currentMarginTop = this.initTop + (int) (dy + (this.initHeight - this.currentHeight) / 2f);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        params.width = this.currentWidth;
        params.height = this.currentHeight;
        params.leftMargin = this.currentMarginLeft;
        params.topMargin = this.currentMarginTop;
        image.setLayoutParams(params);
        if (this.actionDelegate != null) {
            this.actionDelegate.onDragMove(progress);
        }
    }

    private View findImage() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppCompatImageView) {
                return child;
            }
        }
        return null;
    }

    /**
     * Moves the page vertically by dy.
     */
    public void offsetBy(float dy) {
        this.offsetY += dy;
        setTranslationY(this.offsetY);
        if (this.actionDelegate != null && getHeight() > 0) {
            this.actionDelegate.onDragMove(this.offsetY / getHeight());
        }
    }

    /**
     * Puts the page back where it rests and ends any gesture.
     */
    public void resetPosition() {
        this.offsetY = 0f;
        setTranslationY(0f);
        this.dragHelper.setState(0);
        this.dragHelper.setPhase(10);
        this.dragHelper.setDragging(false);
        if (this.actionDelegate != null) {
            this.actionDelegate.onDragMove(0f);
            this.actionDelegate.onDragCancel();
        }
    }
}
