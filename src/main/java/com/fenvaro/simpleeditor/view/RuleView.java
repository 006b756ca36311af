/*
 * Draws a horizontal ruler on a TextureView for picking an angle, with ticks spreading out from a
 * center value and that value printed above an indicator line. onTouchEvent uses GestureScroller
 * state to turn drags into horizontal deltas, which go to onScroll. onScroll turns the accumulated
 * distance into whole steps of centerNum and redraws. Each drawRuler clamps centerNum to
 * minNumber..maxNumber, passes it on as the crop angle through the listener, and paints a frame.
 * Nothing is painted until onSurfaceTextureAvailable has sized drawArea.
 */
package com.fenvaro.simpleeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import editor.messages.DetailFragment;

import gallery.ai.photoeditor.R;

import app.editor.fragments.CropFragment;

import gesture.GestureScroller;
import gesture.OnNumberChangedListener;
import gesture.RuleScrollCallback;

import editor.model.CropParams;

public class RuleView extends TextureView implements TextureView.SurfaceTextureListener, RuleScrollCallback {

    public final Rect textBounds = new Rect();
    /**
     * The value shown at the center tick. It may leave its range between draws, but drawRuler
     * clamps it.
     */
    public int centerNum;
    public final RectF drawArea = new RectF();
    public final Paint blackPaint = new Paint();
    public final Paint arrowPaint = new Paint();
    public final Paint grayPaint = new Paint();
    public final Paint whitePaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Paint zeroPaint = new Paint();
    /**
     * Pixel spacing between ticks, set only when the surface becomes available.
     */
    public int blockWidth;
    /**
     * Drag distance in pixels not yet turned into a step. It resets to 0 on each step and when the
     * finger lifts.
     */
    public int offset = 0;
    /**
     * Number of tick intervals across drawArea. It is read only in onSurfaceTextureAvailable, so
     * changing it later does not alter the spacing.
     */
    public int allBlockNum = 40;
    public int maxNumber = 45;
    public int minNumber = -45;
    public int scaleNumber = 1;
    public int lineHeight = 5;
    public GestureScroller gestureHelper;
    public OnNumberChangedListener numberListener;
    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureHelper = new GestureScroller(this.getContext(), this);
        this.setSurfaceTextureListener(this);
        new CornerPathEffect(200);
        this.blackPaint.setColor(Color.BLACK);
        this.blackPaint.setStyle(Paint.Style.STROKE);
        this.blackPaint.setStrokeWidth(2);
        this.whitePaint.setColor(Color.WHITE);
        this.whitePaint.setStyle(Paint.Style.STROKE);
        this.whitePaint.setStrokeWidth(2);
        this.grayPaint.setColor(this.getResources().getColor(R.color.simpleEditor_gallery_color));
        this.grayPaint.setStyle(Paint.Style.FILL);
        this.grayPaint.setStrokeWidth(3);
        this.zeroPaint.setColor(this.getResources().getColor(R.color.simpleEditor_rule_zero_color));
        this.zeroPaint.setStyle(Paint.Style.STROKE);
        this.zeroPaint.setStrokeWidth(2);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth(3);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
        this.textPaint.setStrokeJoin(Paint.Join.ROUND);
        this.textPaint.setStrokeCap(Paint.Cap.ROUND);
        this.textPaint.setTextSize((int) ((this.getContext().getResources().getDisplayMetrics().scaledDensity * 12.0F + 0.5F)));
        this.arrowPaint.setColor(Color.WHITE);
        this.arrowPaint.setStyle(Paint.Style.FILL);
        this.arrowPaint.setStrokeWidth(3);

        this.lineHeight = this.getResources().getDimensionPixelSize(R.dimen.simpleeditor_rule_line_height);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Insetting by the stroke width keeps the outermost strokes inside the surface. For
        // example, a 400 px wide surface gives a drawArea from 2 to 398, width 396, and blockWidth
        // 396 / 40 = 9 after truncation.
        this.drawArea.set(this.blackPaint.getStrokeWidth(), this.blackPaint.getStrokeWidth(), (float) width - this.blackPaint.getStrokeWidth(), (float) height - this.blackPaint.getStrokeWidth());
        this.blockWidth = (int) ((float) (this.drawArea.width() / (float) this.allBlockNum));
        this.drawRuler();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public final void drawRuler() {
        // drawArea stays empty until the surface is available, so setters that call this earlier
        // only store their values.
        if (this.drawArea.isEmpty()) {
            return;
        }
        Canvas canvas = this.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.BLACK);
        int startX = (int) this.drawArea.centerX();
        if (this.centerNum > this.maxNumber) {
            this.centerNum = this.maxNumber;
        }
        if (this.centerNum < this.minNumber) {
            this.centerNum = this.minNumber;
        }
        // Hand the current angle to the crop parameters
        if (this.numberListener != null) {
            // The listener is cast to CropFragment, whose cropState receives the clamped value as
            // its angle. This runs on every redraw, including each scroll step.
            CropFragment cropFragment = (CropFragment) this.numberListener;
            DetailFragment detailFragment = cropFragment.editorRef;
            if (detailFragment != null) {
                CropParams cropParams = cropFragment.cropState;
                cropParams.angle = this.centerNum;
                detailFragment.updateCropParams(cropParams);
            }
        }

        int startIndex = 0;
        int left;
        // Walks outward from the center one tick at a time, drawing the mirrored left and right
        // ticks together, until the left tick passes x 0. The right side mirrors the left, so it
        // covers the same span.
        do {
            left = startX - this.blockWidth * startIndex;
            // Tick values change by scaleNumber per index and ticks are placed only from
            // centerNum, so the ruler jumps a whole tick per step rather than following offset.
            int number = this.centerNum - this.scaleNumber * startIndex;
            int right = startX + this.blockWidth * startIndex;
            int rightNumber = this.centerNum + this.scaleNumber * startIndex;
            int lineTop = (int) ((float) (canvas.getHeight() * 2) / 3.0f);
            int lineBottom = canvas.getHeight() - this.lineHeight;
            Paint linePaint = this.grayPaint;
            if (number >= this.minNumber) {
                // Every fifth step is drawn white. Java's remainder is 0 for negative multiples
                // too, so with scaleNumber 1 both -5 and 5 are highlighted.
                if (number % (this.scaleNumber * 5) == 0) {
                    linePaint = this.whitePaint;
                }
                canvas.drawLine((float) left, (float) lineTop, (float) left, (float) lineBottom, linePaint);
            }
            if (number == 0) {
                canvas.drawLine((float) left, (float) lineTop, (float) left, (float) lineBottom, this.zeroPaint);
            }
            if (rightNumber <= this.maxNumber) {
                linePaint = this.grayPaint;
                if (rightNumber % (this.scaleNumber * 5) == 0) {
                    linePaint = this.whitePaint;
                }
                canvas.drawLine((float) right, (float) lineTop, (float) right, (float) lineBottom, linePaint);
            }
            if (rightNumber == 0) {
                canvas.drawLine((float) right, (float) lineTop, (float) right, (float) lineBottom, this.zeroPaint);
            }
            ++startIndex;
        } while (left >= 0);

        String text = String.valueOf(this.centerNum);
        this.textPaint.getTextBounds(text, 0, text.length(), this.textBounds);
        // The text is centered by shifting by its measured bounds from the view's middle, with the
        // baseline at 40% of the height. Only the digits are measured, not the degree sign.
        canvas.drawText(text + "°", (float) (this.getWidth() / 2 - this.textBounds.centerX()), (float) ((int) ((float) canvas.getHeight() * 0.4f)), this.textPaint);
        // The center indicator runs from mid-height to the bottom margin, so it is longer than the
        // ticks, which start at two thirds of the height.
        canvas.drawLine((float) (int) this.drawArea.centerX(), (float) ((int) ((float) canvas.getHeight() * 0.5f)), (float) (int) this.drawArea.centerX(), (float) (canvas.getHeight() - this.lineHeight), this.arrowPaint);
        this.unlockCanvasAndPost(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        GestureScroller helper = this.gestureHelper;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running fling and sets the reference x for move deltas.
            helper.scroller.forceFinished(true);
            helper.lastX = (int) event.getX();
        } else {
            int action = event.getAction();
            RuleScrollCallback callback = helper.callback;
            if (action == MotionEvent.ACTION_MOVE) {
                int scrollLen = (int) (event.getX() - helper.lastX);
                // lastX advances only once a move exceeds touchSlop, so small moves add up against
                // the old position until they pass it.
                if (Math.abs(scrollLen) > helper.touchSlop) {
                    ((RuleView) callback).onScroll(scrollLen);
                    helper.lastX = (int) event.getX();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Snap back to the current mark when the finger is lifted
                RuleView view = (RuleView) callback;
                if (view.offset != 0) {
                    view.offset = 0;
                    view.drawRuler();
                }
            }
        }
        helper.gestureDetector.onTouchEvent(event);
        // Every event also goes to the gesture detector, and returning true keeps the whole
        // gesture coming to this view.
        return true;
    }

    @Override
    public final void onScroll(int scrollLen) {
        // With blockWidth 9, drags of 5 then 6 px bring offset to 11, which is over 9, so offset
        // resets and centerNum drops by scaleNumber. Dragging right lowers the value and dragging
        // left raises it.
        this.offset += scrollLen;
        if (this.offset > this.blockWidth) {
            this.offset = 0;
            this.centerNum -= this.scaleNumber;
        }
        if (this.offset < -this.blockWidth) {
            this.offset = 0;
            this.centerNum += this.scaleNumber;
        }
        this.drawRuler();
    }

    public void setCenterNum(int centerNum) {
        this.centerNum = centerNum;
        this.offset = 0;
        this.drawRuler();
    }

    public void setAllBlockNum(int allBlockNum) {
        this.allBlockNum = allBlockNum;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public void setScaleNumber(int scaleNumber) {
        this.scaleNumber = scaleNumber;
    }

    public void setNumberListener(OnNumberChangedListener numberListener) {
        this.numberListener = numberListener;
    }

    public void setTextSize(int textSize) {
    }
}
