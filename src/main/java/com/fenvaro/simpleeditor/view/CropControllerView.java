/*
 * A custom Android view that draws a movable, resizable crop frame over an image area and edits it
 * by touch. onLayout measures the view and builds a translation (drawMatrix) that centers
 * imageRect in it, plus its inverse. onDraw paints in image space through drawMatrix, and
 * onTouchEvent maps touches back through inverseMatrix. Both read and change the same
 * CropController state: cropRect, bounds, the thumbs, dragMode and the size label. Results leave
 * through cropParameter.updateCrop and, in applyCrop and commitCrop, through the BrushLayer set as
 * listener, whose preview callback receives a rect mapped into preview space.
 */
package com.fenvaro.simpleeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import crop.CornerThumb;
import crop.CropController;
import crop.EdgeThumb;

import crop2.CropCallback;
import crop2.CropCallback2;

import gallery.ai.photoeditor.R;

import app.brush.BrushLayer;
import com.fenvaro.layerlib.EditorView;

import loading.Loadable;

import app.ui.scroll.ScrollDirection;

import model.CropParameter;
import editor.model.CropRatio;

import editor.model.CropParams;

import app.gesture.TouchController;

import androidx.collection.SparseArrayCompat;

/**
 * Two coordinate spaces meet here: viewRect is in view pixels with its origin at the top-left,
 * while imageRect, the crop rect and transformed touch points are in image space, shifted from
 * view space only by the translation in drawMatrix.
 */
public class CropControllerView extends View implements CropCallback2 {
    /**
     * View size in pixels, rebuilt on every layout as (0, 0, width, height). Until the first
     * layout it holds a copy of the unit rect.
     */
    public final RectF viewRect = new RectF(CropController.UNIT_RECT);
    /**
     * Image area in crop space. The same object is passed to the CropController constructor, and
     * it is the reference rect for every updateCrop call and for the scale factors in applyCrop.
     */
    public final RectF imageRect = new RectF(CropController.UNIT_RECT);
    /**
     * Ratio last passed to setCropRatio. onTouchEvent pushes the crop to cropParameter on
     * ACTION_UP only while this is Free.
     */
    public CropRatio cropRatio = CropRatio.Free;
    /**
     * Holds only a translation. inverseMatrix always holds the opposite translation, so a point
     * mapped through one and then the other returns to where it started.
     */
    public final Matrix drawMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    /**
     * Sets the anti-alias flag and clears none, so every draw call on the canvas is smoothed.
     */
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG);

    /**
     * Set at the end of every touch event to whether that event started, continued or ended a drag
     * on a thumb, an edge or the inside of the frame.
     */
    public boolean cropState = false;
    /**
     * Both drawing and touch handling return at once while this public flag is false.
     */
    public boolean initialized = false;

    /**
     * Copy of the crop rect taken by applyCrop when a listener is set. It is taken before any
     * rotation branch resets the live rect, so it keeps the user's last frame.
     */
    public final RectF lastCropRect = new RectF(CropController.UNIT_RECT);
    public final CropController cropModel;
    /**
     * Receives updateCrop(imageRect, cropRect) after ratio changes, on a Free-ratio finger lift,
     * and in applyCrop and commitCrop.
     */
    public CropParams cropParameter;

    public int saveImageSize;

    /**
     * setCropParams, applyCrop and commitCrop cast this to BrushLayer, so any listener set here
     * has to be one.
     */
    public Loadable cropParamsListener;

    /**
     * Uses default style 0 and builds the crop model around imageRect before anything else reads
     * cropModel.
     */
    public CropControllerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        cropModel = new CropController(getContext(), imageRect);
        setVisibility(VISIBLE);

        // On API level 24 (N) and below the view is rendered into a hardware layer; newer levels
        // keep the default layer type.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }

    }

    public void setFirstSate(boolean firstSate) {
        setFirstInit(false);
    }

    public void setFirstInit(boolean isFirst) {
    }

    /**
     * Also copied into the model's imageWidth, so the model works from the same size value as the
     * save.
     */
    public void setSaveImageSize(int saveImageSize) {
        this.saveImageSize = saveImageSize;
        if (cropModel != null) {
            cropModel.imageWidth = saveImageSize;
        }
    }

    public void setCropState(boolean mCropState) {
        cropState = mCropState;
    }

    public float getStrength() {
        return 0;
    }

    /**
     * The model reshapes its crop rect for the ratio, the new frame is recomputed against
     * imageRect, and the view redraws. With no model the method returns before storing the ratio.
     */
    public final void setCropRatio(final CropRatio cropRatio) {
        if (cropModel == null)
            return;
        this.cropRatio = cropRatio;
        cropModel.applyRatio(cropRatio);
        if (cropParameter != null) {
            cropParameter.updateCrop(imageRect, cropModel.cropRect);
        }
        invalidate();
    }

    /**
     * Hands params to the layer's setTransform first, then keeps them. With no listener the call
     * does nothing: the params are dropped and cropParameter keeps its old value.
     */
    public final void setCropParams(CropParams params) {
        if (cropParamsListener != null) {
            ((BrushLayer) cropParamsListener).setTransform(params);
            cropParameter = params;
        }
    }

    public CropRatio getCropRatio() {
        return cropRatio;
    }

    /**
     * Returns the model's live rect, not a copy, so a caller that changes it moves the on-screen
     * frame.
     */
    public RectF getCropRectF() {
        return cropModel != null ? cropModel.cropRect : null;
    }

    public CropParameter getCurrentParameter() {
        return null;
    }

    /**
     * Writes the model's moving flag, which picks the mask variant in onDraw. When it is false,
     * the top, right and bottom mask bands reach 150 px further right.
     */
    public void setDrawCoverJust(boolean drawCoverJust){
        if (cropModel != null) {
            cropModel.moving = drawCoverJust;
        }
    }

    public void setShowAll(boolean showAll) {
    }

    public RectF getLastCropRect() {
        return lastCropRect;
    }

    public void setOnCropParamsChangeListener(Loadable listener) {
        this.cropParamsListener = listener;
    }

    /**
     * Pushes the current crop rect to the crop params and maps it onto the listener's preview.
     */
    public final void applyCrop() {
        // The params are brought up to date before any preview work, so they follow the crop even
        // when no listener is set.
        if (cropParameter != null) {
            cropParameter.updateCrop(imageRect, cropModel.cropRect);
        }
        // Preview work needs a listener, its controller, that controller's callback and the
        // layer's transform. If any is missing, the method stops after updating lastCropRect.
        if (cropParamsListener != null) {
            if (lastCropRect != null) {
                lastCropRect.set(cropModel.cropRect);
            }
            final RectF cropRect = cropModel.cropRect;
            final BrushLayer layer = (BrushLayer) cropParamsListener;
            final TouchController preview = layer.controller;
            if (preview != null) {
                final CropCallback callback = preview.callback;
                if (callback != null) {
                    layer.resized = true;
                    // Maps image space onto the layer's baseRect by scaling each axis separately.
                    // Example: imageRect 1000x500 and baseRect 500x250 give 0.5 on both axes, so
                    // crop (100,50,600,300) maps to (50,25,300,150).
                    final Matrix matrix = new Matrix();
                    final CropParams params = layer.transform;
                    if (params != null) {
                        final float rotation = params.rotation;
                        final RectF mappedRect = layer.fitRect;
                        final RectF previewRect = layer.baseRect;
                        // Covers rotations of 0, 180, 360 and the like, where width and height are
                        // not swapped. A plain scale is then enough, and the result is also kept
                        // in lastMappedRect.
                        if (rotation % 180.0f == 0.0f) {
                            matrix.postScale(previewRect.width() / imageRect.width(),
                                    previewRect.height() / imageRect.height());
                            matrix.mapRect(mappedRect, cropRect);
                            layer.lastMappedRect.set(mappedRect);
                            callback.onRectChanged(previewRect, mappedRect, true);
                        } else if (imageRect.equals(cropRect)) {
                            matrix.reset();
                            matrix.postScale(previewRect.width() / imageRect.width(),
                                    previewRect.height() / imageRect.height());
                            matrix.mapRect(mappedRect, cropRect);
                            matrix.reset();
                            matrix.postRotate(rotation, previewRect.centerX(), previewRect.centerY());
                            final RectF rotatedPreview = new RectF();
                            matrix.mapRect(rotatedPreview, previewRect);
                            matrix.reset();
                            matrix.postRotate(rotation, mappedRect.centerX(), mappedRect.centerY());
                            final RectF rotatedCrop = new RectF();
                            matrix.mapRect(rotatedCrop, mappedRect);
                            callback.onRectChanged(rotatedPreview, rotatedCrop, true);
                        } else {
                            cropRect.set(imageRect);
                            matrix.reset();
                            matrix.postScale(previewRect.width() / imageRect.width(),
                                    previewRect.height() / imageRect.height());
                            matrix.mapRect(mappedRect, cropRect);
                            callback.onRectChanged(previewRect, mappedRect, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * The translation moves imageRect's center onto viewRect's center with no scaling, so one
     * image unit draws as one view pixel. Example: view 1080x1920 centered at (540,960) and
     * imageRect (0,0,1000,800) centered at (500,400) give dx=40, dy=560.
     */
    public final void updateCenterMatrix() {
        final Matrix drawMatrix = this.drawMatrix;
        drawMatrix.reset();
        final Matrix inverseMatrix = this.inverseMatrix;
        inverseMatrix.reset();
        final float dx = viewRect.centerX() - imageRect.centerX();
        final float dy = viewRect.centerY() - imageRect.centerY();
        drawMatrix.postTranslate(dx, dy);
        inverseMatrix.postTranslate(-dx, -dy);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The rect is built from the local size (r-l, b-t), not the parent position, because
        // drawing and touch both work in view-local coordinates.
        super.onLayout(changed, l, t, r, b);
        final RectF viewRect = this.viewRect;
        viewRect.set(0.0f, 0.0f, (float) (r - l), (float) (b - t));
        // The model's previousRect follows the view size. onDraw sizes the dim mask from it and
        // snaps the crop back to bounds when the crop outgrows it.
        if (cropModel != null && cropModel.previousRect != null) {
            cropModel.previousRect.set(viewRect);
        }
        // Runs after viewRect changes, since the centering offset depends on the new view center.
        updateCenterMatrix();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw order is frame, grid, dim mask, edge thumbs, corner thumbs, then the size label.
        // Each later element paints over the earlier ones.
        if (!initialized) {
            return;
        }

        if (cropModel == null) {
            return;
        }
        canvas.setDrawFilter(drawFilter);

        // The save count is taken first so restoreToCount at the end returns the canvas to the
        // caller's state. setMatrix replaces the canvas matrix outright instead of concatenating
        // with it.
        final int count = canvas.getSaveCount();
        canvas.setMatrix(drawMatrix);

        final RectF cropRect = cropModel.cropRect;
        final RectF bounds = cropModel.bounds;
        final RectF previousRect = cropModel.previousRect;

        // Drawing can change the model: a crop wider and taller than previousRect snaps to bounds,
        // and a negative left edge is held at 0.
        if (cropRect != null && previousRect != null
                && cropRect.width() > previousRect.width()
                && cropRect.height() > previousRect.height()) {
            cropRect.set(bounds);
        }
        if(cropRect.left < 0){
            cropRect.left=0f;
        }
        // Draw crop frame
        final Paint paint = cropModel.borderPaint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        // The stroke width comes from a dimension resource as a whole pixel offset. The grid below
        // reads the same value again.
        paint.setStrokeWidth(cropModel.resources.getDimensionPixelOffset(R.dimen.simpleeditorCropLineStroke));
        canvas.drawRect(cropRect, paint);

        // Draw internal grid
        final float strokeWidth = cropModel.resources.getDimensionPixelOffset(R.dimen.simpleeditorCropLineStroke);
        // White at alpha 75 of 255, fainter than the frame line.
        final int gridColor = Color.argb(75, 255, 255, 255);
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(gridColor);
        paint.setStrokeWidth(strokeWidth);
        // Both counts are 3, so each loop draws two lines, at one third and two thirds. Example: a
        // crop from x=0 to x=300 gets vertical lines at x=100 and x=200.
        final float gridRows = 3;
        final float gridColumns = 3;

        final float columnWidth = cropRect.width() / gridRows;
        final float rowHeight = cropRect.height() / gridColumns;

        float columnX = cropRect.left + columnWidth;
        float rowY = cropRect.top + rowHeight;

        for (int column = 0; column < (gridRows - 1); column++) {
            canvas.drawLine(columnX, cropRect.top, columnX, cropRect.bottom,
                    paint);
            columnX += columnWidth;
        }

        for (int row = 0; row < (gridColumns - 1); row++) {
            canvas.drawLine(cropRect.left, rowY, cropRect.right, rowY, paint);
            rowY += rowHeight;
        }



        //绘制遮罩
        if (previousRect == null) {
            previousRect.set(bounds);
        }

        // Both variants paint four black bands at alpha 100 around the crop: a full-width band
        // above it, a band right of it and a full-width band below it, all three spanning the same
        // horizontal range, plus a band left of it. The bands start at minus previousRect's
        // center, so they reach past the view edges in the translated space.
        if (cropModel.moving) {
            if (previousRect != null) {
                paint.reset();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                paint.setAlpha(100);
                paint.setStrokeWidth(1);
                //----------------------above the crop rect
                RectF leftRectF;
                // Example: previousRect (0,0,1080,1920) gives a top band from (-540,-960) to
                // (1080, cropRect.top).
                float halfLeft = -previousRect.centerX();
                float halfTop = -previousRect.centerY();
                float halfRight = previousRect.width();
                float halfBottom = cropRect.top;
                leftRectF = new RectF(
                        halfLeft,
                        halfTop,
                        halfRight,
                        halfBottom
                );
                //-----------------------right
                RectF rightRectF;
                halfLeft = cropRect.right;
                halfTop = cropRect.top;
                halfRight = previousRect.width();
                halfBottom = cropRect.bottom;
                rightRectF = new RectF(
                        halfLeft,
                        halfTop,
                        halfRight,
                        halfBottom
                );

                //-----------------------bottom
                RectF bottomRectF;
                halfLeft = -previousRect.centerX();
                halfTop = cropRect.bottom;
                halfRight = previousRect.width();
                halfBottom = previousRect.height() + previousRect.centerY();
                bottomRectF = new RectF(
                        halfLeft,
                        halfTop,
                        halfRight,
                        halfBottom
                );

                //-----------------------left of the crop rect
                RectF topRectF;
                halfLeft = -previousRect.centerX();
                halfTop = cropRect.top;
                halfRight = cropRect.left;
                halfBottom = cropRect.bottom;
                topRectF = new RectF(
                        halfLeft,
                        halfTop,
                        halfRight,
                        halfBottom
                );

                canvas.drawRect(leftRectF,paint);
                canvas.drawRect(rightRectF,paint);
                canvas.drawRect(bottomRectF,paint);
                canvas.drawRect(topRectF,paint);
            }
        } else {
            // Same four bands as the moving case, except the top, right and bottom bands reach 150
            // px further right.
            if (previousRect != null) {
                paint.reset();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                paint.setAlpha(100);
                paint.setStrokeWidth(1);
                //----------------------above the crop rect
                RectF leftRectF;
                float halfLeft = -previousRect.centerX();
                float halfTop = -previousRect.centerY();
                float halfRight = previousRect.width() + 150;
                float halfBottom = cropRect.top;
                leftRectF = new RectF(
                        halfLeft,
                        halfTop,
                        halfRight,
                        halfBottom
                );
                //-----------------------right
                RectF rightRectF;
                halfLeft = cropRect.right;
                halfTop = cropRect.top;
                halfRight = previousRect.width() + 150;
                halfBottom = cropRect.bottom;
                rightRectF = new RectF(
                        halfLeft,
                        halfTop,
                        halfRight,
                        halfBottom
                );

                //-----------------------bottom
                RectF bottomRectF;
                halfLeft = -previousRect.centerX();
                halfTop = cropRect.bottom;
                halfRight = previousRect.width() + 150;
                halfBottom = previousRect.height() + previousRect.centerY();
                bottomRectF = new RectF(
                        halfLeft,
                        halfTop,
                        halfRight,
                        halfBottom
                );

                //-----------------------left of the crop rect
                RectF topRectF;
                halfLeft = -previousRect.centerX();
                halfTop = cropRect.top;
                halfRight = cropRect.left;
                halfBottom = cropRect.bottom;
                topRectF = new RectF(
                        halfLeft,
                        halfTop,
                        halfRight,
                        halfBottom
                );

                canvas.drawRect(leftRectF,paint);
                canvas.drawRect(rightRectF,paint);
                canvas.drawRect(bottomRectF,paint);
                canvas.drawRect(topRectF,paint);
            }
        }





        // Draw edge thumbs; an edge is highlighted while its drag mode (1, 2, 4, 8) is active
        if (cropModel.edgeThumbs != null && cropModel.requestedRatio == CropRatio.Free) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < cropModel.edgeThumbs.size(); i++) {
                // keyAt walks the sparse array in key order. Missing entries are skipped.
                final EdgeThumb edge = (EdgeThumb) cropModel.edgeThumbs.get(cropModel.edgeThumbs.keyAt(i), null);
                if (edge == null) {
                    continue;
                }
                final int status = cropModel.dragMode;
                final int edgeIndex = edge.edge;
                final RectF bounds1 = edge.bounds;
                if ((1 == status && edgeIndex == 0)
                        || (2 == status && edgeIndex == 1)
                        || (4 == status && edgeIndex == 2)
                        || (8 == status && edgeIndex == 3)) {
                    paint.setColor(0xFF00A3FF);
                } else {
                    paint.setColor(0xFFFFFFFF);
                }
                // Each edge thumb is drawn as its bounds rect with 6 px rounded corners.
                canvas.drawRoundRect(bounds1, 6.0f, 6.0f, paint);
            }
        }
        // Draw corner thumbs; a corner is highlighted while its drag mode (16, 32, 64, 128) is active
        if (cropModel.cornerThumbs != null) {
            for (int i = 0; i < cropModel.cornerThumbs.size(); i++) {
                final CornerThumb corner = (CornerThumb) cropModel.cornerThumbs.get(cropModel.cornerThumbs.keyAt(i), null);
                if (corner == null) {
                    continue;
                }
                final int status = cropModel.dragMode;
                final int cornerIndex = corner.corner;
                if ((16 == status && cornerIndex == 0)
                        || (64 == status && cornerIndex == 2)
                        || (32 == status && cornerIndex == 1)
                        || (128 == status && cornerIndex == 3)) {
                    paint.setColor(0xFF00A3FF);
                } else {
                    paint.setColor(0xFFFFFFFF);
                }

                // Drawn as a circle at the thumb's center. Its bounds rect serves only for hit
                // tests.
                canvas.drawCircle(corner.centerX, corner.centerY,
                        corner.radius, paint);
            }
        }

        // Draw text
        final Paint textPaint = cropModel.textPaint;
        final String text = cropModel.sizeLabel;
        // The label is skipped when empty or when the crop is 1 unit wide or less.
        if (!TextUtils.isEmpty(text) && cropRect.width() > 1) {
        	Rect textBounds = new Rect();
        	textPaint.getTextBounds(text, 0, text.length(), textBounds);
        	// Centered horizontally by the measured text width. The rect's vertical center is used
        	// as the baseline, so the text sits just above the middle.
        	canvas.drawText(text, cropRect.centerX() - textBounds.width()/2, cropRect.centerY(), textPaint);
        }

        // Clears the replaced matrix before restoring to the saved count.
        canvas.setMatrix(null);
        canvas.restoreToCount(count);
    }

    /*
     * Drag modes: 1 left, 2 top, 4 right, 8 bottom edge; 16 top-left, 32 top-right,
     * 64 bottom-left, 128 bottom-right corner; 256 moves the whole crop rect.
     * Zoom step: 1 with one pointer, 2 with two pointers.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Returns false before initialization, so events pass on to other views. Once initialized,
        // every event is consumed.
        if (!initialized) {
            return false;
        }

        if (cropModel == null) {
            return false;
        }
        final MotionEvent event = ev;
        // The MotionEvent itself is changed into image space, so x and y below can be compared
        // directly with cropRect and the thumb bounds.
        event.transform(inverseMatrix);

        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        boolean changed = false;

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture always starts as one-pointer, and the down point is kept as the
                // origin for the slop test in ACTION_MOVE.
                cropModel.zoomStep = 1;
                cropModel.offsetX = event.getX();
                cropModel.offsetY = event.getY();
                final SparseArrayCompat cornerThumbs = cropModel.cornerThumbs;
                CornerThumb cornerThumb = null;
                final float cornerWidth = cropModel.touchTolerance;
                int mode = 0;
                float tolerance;
                final RectF rect = cropModel.cropRect;
                // Corners are hit-tested first, so a touch inside a corner thumb never selects an
                // edge. The first matching thumb in key order wins.
                if (cornerThumbs != null) {
                    CornerThumb thumb;
                    for (int i = 0; i < cornerThumbs.size(); i++) {
                        thumb = (CornerThumb) cornerThumbs.get(cornerThumbs.keyAt(i), null);
                        if (thumb != null && thumb.bounds.contains(x, y)) {
                            cornerThumb = thumb;
                            break;
                        }
                    }
                }
                if (cornerThumb != null) {
                    switch (cornerThumb.corner) {
                        case 0:
                            mode = 16;
                            break;
                        case 1:
                            mode = 32;
                            break;
                        case 2:
                            mode = 64;
                            break;
                        case 3:
                            mode = 128;
                            break;
                    }
                }
                // Not on a corner thumb: check the edges, then the inside of the crop rect
                if (mode == 0) {
                    // The edge band is a third of the touch tolerance on each side of a line, and
                    // the point must also fall within the line's span widened by the same band.
                    tolerance = cornerWidth / 3f;
                    final float l = Math.abs(x - rect.left);
                    final float r = Math.abs(x - rect.right);
                    final float t = Math.abs(y - rect.top);
                    final float b = Math.abs(y - rect.bottom);
                    // For left and top, the point must also be nearer that side than the opposite
                    // one, and the else-if chains prefer left over right and top over bottom.
                    // Example: rect 100 to 400 wide, band 30, touch at x=110: l=10, r=290, so mode
                    // 1.
                    final boolean validLeft = l <= tolerance
                            && (y + tolerance) >= rect.top
                            && (y - tolerance) <= rect.bottom && l < r;
                    final boolean validRight = r <= tolerance
                            && (y + tolerance) >= rect.top
                            && (y - tolerance) <= rect.bottom;
                    final boolean validTop = t <= tolerance
                            && (x + tolerance) >= rect.left
                            && (x - tolerance) <= rect.right && t < b;
                    final boolean validBottom = b <= tolerance
                            && (x + tolerance) >= rect.left
                            && (x - tolerance) <= rect.right;
                    // A touch near a corner but outside its thumb can set two bits, for example
                    // 1|2 = 3. ACTION_MOVE has no case for combined values, so such a drag leaves
                    // the rect as it is.
                    if (validLeft) {
                        mode |= 1;
                    } else if (validRight) {
                        mode |= 4;
                    }
                    if (validTop) {
                        mode |= 2;
                    } else if (validBottom) {
                        mode |= 8;
                    }
                    // Inside the rect with no edge hit, the whole frame is moved. Outside
                    // everything, the mode stays 0 and later moves change nothing.
                    if (mode == 0 && rect.contains(x, y)) {
                        mode = 256;
                    }
                }
                cropModel.dragMode = mode;
                changed = mode != 0;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to pinch mode. The starting distance between pointers
                // is recorded only for a Free ratio, and only then does the pinch path run.
                cropModel.zoomStep = 2;
                if (cropModel.currentRatio == CropRatio.Free) {
                    cropModel.lastDistance = CropController.pointerDistance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                final float dx = event.getX() - cropModel.offsetX;
                final float dy = event.getY() - cropModel.offsetY;
                // Slop is measured from the ACTION_DOWN point, not from the previous move, so
                // after the first slop-sized travel every later move counts as panning.
                final boolean isPanning = Math.abs(dx) > cropModel.touchSlop
                        || Math.abs(dy) > cropModel.touchSlop;
                final RectF cropRect = cropModel.cropRect;
                final RectF bounds = cropModel.bounds;
                float x0, x1, y0, y1, diff, delta;
                // Pinch path: delta is the change in pointer distance as a fraction of the bounds
                // width. Each side is scaled about the coordinate origin. Example: crop
                // (100,100,500,500), bounds width 1000, distance 200 to 300: delta 0.1 gives
                // (90,90,550,550).
                if (cropModel.zoomStep == 2
                        && cropModel.currentRatio == CropRatio.Free
                        && isPanning) {
                    changed = cropModel.dragMode != 0;
                    diff = CropController.pointerDistance(event);
                    delta = (diff - cropModel.lastDistance)
                            / bounds.width();
                    x0 = cropRect.left * (1 - delta);
                    x1 = cropRect.right * (1 + delta);
                    y0 = cropRect.top * (1 - delta);
                    y1 = cropRect.bottom * (1 + delta);
                    // Keeps each side at least touchTolerance long after the scale.
                    if ((x1 - x0) < cropModel.touchTolerance) {
                        x1 = x0 + cropModel.touchTolerance;
                    }
                    if ((y1 - y0) < cropModel.touchTolerance) {
                        y1 = y0 + cropModel.touchTolerance;
                    }
                    // Tests the rect as it was before this step. If it is already wider than
                    // bounds, the new rect takes the bounds span. If it is narrower than the
                    // tolerance, the scale direction is inverted for that axis.
                    if (cropRect.width() > bounds.width()) {
                        x0 = bounds.left;
                        x1 = bounds.right;
                    } else if (cropRect.width() < cropModel.touchTolerance) {
                        x0 = cropRect.left * (1 + delta);
                        x1 = cropRect.right * (1 - delta);
                    }
                    if (cropRect.height() > bounds.height()) {
                        y0 = bounds.top;
                        y1 = bounds.bottom;
                    } else if (cropRect.height() < cropModel.touchTolerance) {
                        y0 = cropRect.top * (1 + delta);
                        y1 = cropRect.bottom * (1 - delta);
                    }
                    // Final clamp: the left side stops at 0, while top, right and bottom stop at
                    // the bounds.
                    if (x0 <= 0) {
                        x0 = 0;
                    }
                    if (y0 <= bounds.top) {
                        y0 = bounds.top;
                    }
                    if (x1 >= bounds.right) {
                        x1 = bounds.right;
                    }
                    if (y1 >= bounds.bottom) {
                        y1 = bounds.bottom;
                    }
                    // Stored so the next move scales by the distance change since this step, not
                    // since the second finger went down.
                    cropModel.lastDistance = diff;

                    cropRect.set(x0, y0, x1, y1);
                    // Thumb positions and the size label are derived from cropRect, so they are
                    // rebuilt after every change to it.
                    CornerThumb.updateCorners(cropModel.cornerThumbs,
                            cropRect);
                    EdgeThumb.updateEdges(cropModel.edgeThumbs,
                            cropRect);
                    cropModel.updateSizeLabel();
                } else {
                    // delta is the x step and diff the y step since the previous event, because
                    // lastTouchX and lastTouchY are written at the end of every event.
                    changed = cropModel.dragMode != 0;
                    delta = x - cropModel.lastTouchX;
                    diff = y - cropModel.lastTouchY;
                    float tolerance;
                    // Fixed-ratio resizing moves a corner by the length of the step. The sign
                    // comes from the step's direction, and the adjacent side moves by that amount
                    // divided by aspectRatio.
                    if (cropModel.currentRatio != CropRatio.Free) {
                        // Fixed ratio: a corner moves by the drag distance and the other side follows the ratio
                        float distance = (float) Math.sqrt(diff * diff + delta * delta);
                        float applied = 0f;
                        switch (cropModel.dragMode) {
                            // Top-left corner: any move left or up grows the frame. Example:
                            // aspectRatio 1.5 and a step of (-3,-4) give distance -5, so left
                            // moves by -5 and top by -3.33. If left hits bounds, applied stays 0
                            // and top does not move.
                            case 16:
                                if (delta < 0 || diff < 0) {
                                    distance = -distance;
                                }
                                cropRect.left += distance;
                                if (cropRect.left <= bounds.left) {
                                    cropRect.left = bounds.left;
                                } else {
                                    applied = distance;
                                }
                                cropRect.top += applied / cropModel.aspectRatio;
                                // When top reaches bounds, left is recomputed from height times
                                // aspectRatio so the ratio holds. The same rebuild follows each
                                // later clamp.
                                if (cropRect.top <= bounds.top) {
                                    cropRect.top = bounds.top;
                                    cropRect.left = cropRect.right - cropRect.height() * cropModel.aspectRatio;
                                }
                                tolerance = cropModel.touchTolerance;
                                // The minimum width is touchTolerance. Only when that clamp fires
                                // is the tolerance divided by aspectRatio for the height test that
                                // follows.
                                if (cropRect.left >= cropRect.right - tolerance) {
                                    cropRect.left = cropRect.right - tolerance;
                                    tolerance /= cropModel.aspectRatio;
                                }
                                if (cropRect.top >= cropRect.bottom - tolerance) {
                                    cropRect.top = cropRect.bottom - tolerance;
                                    cropRect.left = cropRect.right - cropRect.height() * cropModel.aspectRatio;
                                }
                                break;
                            case 32:
                                // Top-right corner: the branch depends only on vertical direction.
                                // Moving up grows right and raises top. Any other move shrinks
                                // right and lowers top by the same distance, so a sideways drag
                                // right also shrinks the frame.
                                if (diff < 0) {
                                    cropRect.right += distance;
                                    if (cropRect.right >= bounds.right) {
                                        cropRect.right = bounds.right;
                                    } else {
                                        applied = distance;
                                    }
                                    cropRect.top -= applied / cropModel.aspectRatio;
                                    if (cropRect.top <= bounds.top) {
                                        cropRect.top = bounds.top;
                                        cropRect.right = cropRect.left + cropRect.height() * cropModel.aspectRatio;
                                    }
                                } else {
                                    cropRect.right -= distance;
                                    if (cropRect.right >= bounds.right) {
                                        cropRect.right = bounds.right;
                                    }
                                    cropRect.top += distance / cropModel.aspectRatio;
                                    if (cropRect.top <= bounds.top) {
                                        cropRect.top = bounds.top;
                                        cropRect.right = cropRect.left + cropRect.height() * cropModel.aspectRatio;
                                    }
                                }
                                tolerance = cropModel.touchTolerance;
                                if (cropRect.right <= cropRect.left + tolerance) {
                                    cropRect.right = cropRect.left + tolerance;
                                    tolerance /= cropModel.aspectRatio;
                                }
                                if (cropRect.top >= cropRect.bottom - tolerance) {
                                    cropRect.top = cropRect.bottom - tolerance;
                                    cropRect.right = cropRect.left + cropRect.height() * cropModel.aspectRatio;
                                }
                                break;
                            case 64:
                                // Bottom-left corner: it grows only when the step goes down or
                                // level and left or level (diff >= 0 and delta <= 0). Every other
                                // direction shrinks it.
                                if (!(diff < 0) && !(delta > 0)) {
                                    cropRect.left -= distance;
                                    if (cropRect.left <= bounds.left) {
                                        cropRect.left = bounds.left;
                                    } else {
                                        applied = distance;
                                    }
                                    cropRect.bottom += applied / cropModel.aspectRatio;
                                    if (cropRect.bottom >= bounds.bottom) {
                                        cropRect.bottom = bounds.bottom;
                                        cropRect.left = cropRect.right - cropRect.height() * cropModel.aspectRatio;
                                    }
                                } else {
                                    cropRect.left += distance;
                                    if (cropRect.left <= bounds.left) {
                                        cropRect.left = bounds.left;
                                    }
                                    cropRect.bottom -= distance / cropModel.aspectRatio;
                                    if (cropRect.bottom >= bounds.bottom) {
                                        cropRect.bottom = bounds.bottom;
                                        cropRect.left = cropRect.right - cropRect.height() * cropModel.aspectRatio;
                                    }
                                }
                                tolerance = cropModel.touchTolerance;
                                if (cropRect.left >= cropRect.right - tolerance) {
                                    cropRect.left = cropRect.right - tolerance;
                                    tolerance /= cropModel.aspectRatio;
                                }
                                if (cropRect.bottom <= cropRect.top + tolerance) {
                                    cropRect.bottom = cropRect.top + tolerance;
                                    cropRect.left = cropRect.right - cropRect.height() * cropModel.aspectRatio;
                                }
                                break;
                            case 128:
                                // Bottom-right corner: any move left or up shrinks the frame, and
                                // any other move grows it. Right and bottom move together at the
                                // ratio.
                                if (delta < 0 || diff < 0) {
                                    distance = -distance;
                                }
                                cropRect.right += distance;
                                if (cropRect.right >= bounds.right) {
                                    cropRect.right = bounds.right;
                                } else {
                                    applied = distance;
                                }
                                cropRect.bottom += applied / cropModel.aspectRatio;
                                if (cropRect.bottom >= bounds.bottom) {
                                    cropRect.bottom = bounds.bottom;
                                    cropRect.right = cropRect.left + cropRect.height() * cropModel.aspectRatio;
                                }
                                tolerance = cropModel.touchTolerance;
                                if (cropRect.right <= cropRect.left + tolerance) {
                                    cropRect.right = cropRect.left + tolerance;
                                    tolerance /= cropModel.aspectRatio;
                                }
                                if (cropRect.bottom <= cropRect.top + tolerance) {
                                    cropRect.bottom = cropRect.top + tolerance;
                                    cropRect.right = cropRect.left + cropRect.height() * cropModel.aspectRatio;
                                }
                                break;
                            // Moving the frame keeps its size. clampInside is called with bounds
                            // and the moved rect to keep it within bounds.
                            case 256:
                                cropRect.offset(delta, diff);
                                CropController.clampInside(bounds, cropRect);
                                break;
                        }
                        // With the Origin ratio, touching the bounds on either axis snaps the
                        // whole frame to bounds.
                        if (cropModel.requestedRatio == CropRatio.Origin
                                && (cropRect.width() == bounds.width()
                                || cropRect.height() == bounds.height())) {
                            cropRect.set(bounds);
                        }
                    } else {
                        // Free resizing moves only the grabbed sides by the raw step, clamps them
                        // to bounds, then keeps a minimum size. Example: left 100, right 400,
                        // tolerance 90, drag right by 250: left would reach 350, but is held at
                        // 310.
                        switch (cropModel.dragMode) {
                            case 1:
                                cropRect.left += delta;
                                if (cropRect.left < bounds.left) {
                                    cropRect.left = bounds.left;
                                }
                                if (cropRect.left > cropRect.right - cropModel.touchTolerance) {
                                    cropRect.left = cropRect.right - cropModel.touchTolerance;
                                }
                                break;
                            case 2:
                                cropRect.top += diff;
                                if (cropRect.top < bounds.top) {
                                    cropRect.top = bounds.top;
                                }
                                if (cropRect.top > cropRect.bottom - cropModel.touchTolerance) {
                                    cropRect.top = cropRect.bottom - cropModel.touchTolerance;
                                }
                                break;
                            case 4:
                                cropRect.right += delta;
                                if (cropRect.right > bounds.right) {
                                    cropRect.right = bounds.right;
                                }
                                if (cropRect.right < cropRect.left + cropModel.touchTolerance) {
                                    cropRect.right = cropRect.left + cropModel.touchTolerance;
                                }
                                break;
                            case 8:
                                cropRect.bottom += diff;
                                if (cropRect.bottom > bounds.bottom) {
                                    cropRect.bottom = bounds.bottom;
                                }
                                if (cropRect.bottom < cropRect.top + cropModel.touchTolerance) {
                                    cropRect.bottom = cropRect.top + cropModel.touchTolerance;
                                }
                                break;
                            case 16:
                                cropRect.left += delta;
                                if (cropRect.left < bounds.left) {
                                    cropRect.left = bounds.left;
                                }
                                cropRect.top += diff;
                                if (cropRect.top < bounds.top) {
                                    cropRect.top = bounds.top;
                                }
                                tolerance = cropModel.touchTolerance;
                                if (cropRect.left > cropRect.right - tolerance) {
                                    cropRect.left = cropRect.right - tolerance;
                                }
                                if (cropRect.top > cropRect.bottom - tolerance) {
                                    cropRect.top = cropRect.bottom - tolerance;
                                }
                                break;
                            case 32:
                                cropRect.right += delta;
                                if (cropRect.right > bounds.right) {
                                    cropRect.right = bounds.right;
                                }
                                cropRect.top += diff;
                                if (cropRect.top < bounds.top) {
                                    cropRect.top = bounds.top;
                                }
                                tolerance = cropModel.touchTolerance;
                                if (cropRect.right < cropRect.left + tolerance) {
                                    cropRect.right = cropRect.left + tolerance;
                                }
                                if (cropRect.top > cropRect.bottom - tolerance) {
                                    cropRect.top = cropRect.bottom - tolerance;
                                }
                                break;
                            case 64:
                                cropRect.left += delta;
                                if (cropRect.left < bounds.left) {
                                    cropRect.left = bounds.left;
                                }
                                cropRect.bottom += diff;
                                if (cropRect.bottom > bounds.bottom) {
                                    cropRect.bottom = bounds.bottom;
                                }
                                tolerance = cropModel.touchTolerance;
                                if (cropRect.left > cropRect.right - tolerance) {
                                    cropRect.left = cropRect.right - tolerance;
                                }
                                if (cropRect.bottom < cropRect.top + tolerance) {
                                    cropRect.bottom = cropRect.top + tolerance;
                                }
                                break;
                            case 128:
                                cropRect.right += delta;
                                if (cropRect.right > bounds.right) {
                                    cropRect.right = bounds.right;
                                }
                                cropRect.bottom += diff;
                                if (cropRect.bottom > bounds.bottom) {
                                    cropRect.bottom = bounds.bottom;
                                }
                                tolerance = cropModel.touchTolerance;
                                if (cropRect.right < cropRect.left + tolerance) {
                                    cropRect.right = cropRect.left + tolerance;
                                }
                                if (cropRect.bottom < cropRect.top + tolerance) {
                                    cropRect.bottom = cropRect.top + tolerance;
                                }
                                break;
                            case 256:
                                cropRect.offset(delta, diff);
                                CropController.clampInside(bounds, cropRect);
                                break;
                        }
                    }
                    // Runs after both the fixed and Free branches, so thumbs and label always
                    // match the final rect.
                    EdgeThumb.updateEdges(cropModel.edgeThumbs, cropRect);
                    CornerThumb.updateCorners(cropModel.cornerThumbs, cropRect);
                    cropModel.updateSizeLabel();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers returns to one-pointer dragging. lastDistance is kept
                // until the next ACTION_POINTER_DOWN replaces it.
                cropModel.zoomStep = 1;
                break;

            case MotionEvent.ACTION_UP:
                // Reports whether a drag was active, then clears the mode, so the next gesture has
                // to hit-test again.
                changed = cropModel.dragMode != 0;
                cropModel.dragMode = 0;
                break;
        }
        // Written for every action, ACTION_DOWN included, so the first move step is measured from
        // the down point.
        cropModel.lastTouchX = x;
        cropModel.lastTouchY = y;

        cropState = changed;
        // Only a Free ratio commits on finger lift, and only when the action is exactly ACTION_UP.
        // Fixed-ratio drags reach cropParameter only through setCropRatio, applyCrop or
        // commitCrop.
        if (this.cropRatio == CropRatio.Free && event.getAction() == MotionEvent.ACTION_UP) {
            if (cropParameter != null) {
                cropParameter.updateCrop(imageRect, cropModel.cropRect);
            }
        }
        // Both paths return true; a redraw is requested only when a drag was involved.
        if (changed) {
            invalidate();
            return true;
        }
        return true;
    }

    public ScrollDirection getMirror() {
        return ScrollDirection.NONE;
    }

    /**
     * Keeps params as the overlay's crop parameters (the crop panel and its hook show a changed
     * crop) and redraws.
     */
    public final void setCropParameter(CropParams params) {
        cropParameter = params;
        invalidate();
    }

    /**
     * Commits the crop on screen (a save with the crop panel open), as leaving the panel does.
     * applyCrop drops a turned picture's crop (leaving the panel saves the turned picture first
     * and puts the crop back on it), so a save takes that crop at once: the image layer gets it
     * in the turned picture's frame, and the editor view takes its shape.
     */
    public final void commitCrop() {
        BrushLayer layer = (BrushLayer) cropParamsListener;
        CropParams params = layer == null ? null : layer.transform;
        // Falls back to applyCrop when there is no transform, no quarter turn, a full-image crop,
        // or no preview callback. This is every case in which applyCrop keeps the crop or cannot
        // reach the preview.
        if (params == null || params.rotation % 180.0f == 0.0f || imageRect.equals(cropModel.cropRect)
                || layer.controller == null || layer.controller.callback == null) {
            applyCrop();
            return;
        }
        // The params are updated before mapping. Unlike applyCrop, the model's crop rect is left
        // as it is.
        if (cropParameter != null) {
            cropParameter.updateCrop(imageRect, cropModel.cropRect);
        }
        // turned is the bounding box of baseRect rotated about its own center. Example: a 400x200
        // base centered at (200,100) turned 90 degrees gives (100,-100,300,300).
        RectF turned = new RectF();
        Matrix matrix = new Matrix();
        matrix.setRotate(params.rotation, layer.baseRect.centerX(), layer.baseRect.centerY());
        matrix.mapRect(turned, layer.baseRect);
        // FILL scales each axis on its own to map imageRect onto turned. Example: imageRect
        // (0,0,1000,500) onto (100,-100,300,300) gives scales 0.2 and 0.8, so crop
        // (500,0,1000,250) maps to (200,-100,300,100).
        matrix.setRectToRect(imageRect, turned, Matrix.ScaleToFit.FILL);
        matrix.mapRect(layer.fitRect, cropModel.cropRect);
        layer.resized = true;
        ((EditorView) layer.controller.callback).setRadio(0.0f);
        layer.controller.callback.onRectChanged(turned, layer.fitRect, true);
    }
}
