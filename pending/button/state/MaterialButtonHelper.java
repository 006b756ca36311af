/*
 * Builds and updates a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer LayerDrawable, with a surface layer under a background layer,
 * and a shape-filled mask bounds the ripple. updateBackground creates the whole stack from the
 * public fields and installs it on the button. getStrokeLayer and getInnerLayer reach back into
 * that stack, so setShapeModel and updateTint can change the existing layers without rebuilding
 * them. Fields must be set before updateBackground, which reads them only while it runs.
 */
package button.state;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import drawables.DrawableTints;

import gallery.ai.photoeditor.R;

import java.util.WeakHashMap;

import ripple.RippleColors;

import shape.ShapeHolder;
import shape.ShapeModel;
import shape.ShapeState;
import shape.ShapedDrawable;

import theme.ThemeColors;

import ui.animation.PaddingCompat;
import ui.animation.ViewRegistry;

public final class MaterialButtonHelper {
    public ColorStateList backgroundTint;
    /**
     * Written as the outline width of both shape layers, in updateBackground and in updateTint.
     */
    public int cornerRadius;
    public int elevation;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public ShapedDrawable rippleMask;
    public RippleDrawable rippleDrawable;
    /**
     * Used as the outline color of the background layer; the ripple's own color comes from
     * strokeTint.
     */
    public ColorStateList rippleColor;
    /**
     * Passed through RippleColors.sanitize to become the ripple's color.
     */
    public ColorStateList strokeTint;
    public PorterDuff.Mode tintMode;
    public final MaterialButton button;
    public ShapeModel shape;
    public int strokeWidth;
    /**
     * When true, the surface layer's outline uses the theme's colorSurface; when false, it is
     * color 0, fully transparent.
     */
    public boolean hasFillColor = false;
    public boolean checkable;
    /**
     * While true, updatePadding stores the new insets without rebuilding the background.
     */
    public boolean updatingStroke = false;
    public boolean updatingShape = false;
    public boolean toggled = true;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeModel shapeModel) {
        this.button = materialButton;
        this.shape = shapeModel;
    }

    /**
     * Returns ripple layer 2 when there are more than two layers, else layer 1, cast to
     * ShapeHolder; returns null before updateBackground has run or when the ripple has a single
     * layer.
     */
    public final ShapeHolder getInnerLayer() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                return (ShapeHolder) this.rippleDrawable.getDrawable(2);
            }
            return (ShapeHolder) this.rippleDrawable.getDrawable(1);
        } else {
            return null;
        }
    }

    public final ShapedDrawable getStrokeLayer(boolean surface) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // Layer 0 is the inset wrapper built in updateBackground; inside it, index 0 is the
            // surface layer and index 1 the background layer, so surface=true returns the first.
            return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        } else {
            return null;
        }
    }

    /**
     * When no ripple exists yet, only the field changes, and the next updateBackground builds
     * every layer from it.
     */
    public final void setShapeModel(ShapeModel shapeModel) {
        this.shape = shapeModel;
        if (getStrokeLayer(false) != null) {
            getStrokeLayer(false).setShapeAppearanceModel(shapeModel);
        }
        if (getStrokeLayer(true) != null) {
            getStrokeLayer(true).setShapeAppearanceModel(shapeModel);
        }
        if (getInnerLayer() != null) {
            getInnerLayer().setShapeAppearanceModel(shapeModel);
        }
    }

    public final void updatePadding(int top, int bottom) {
        WeakHashMap weakHashMap = ViewRegistry.views;
        MaterialButton materialButton = this.button;
        int paddingStart = PaddingCompat.getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = PaddingCompat.getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        // The old insets must be read before the fields are overwritten, because the padding shift
        // needs both the old and the new values.
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.updatingStroke) {
            updateBackground();
        }
        // Shifts each padding edge by the change in its inset, so the content keeps its place
        // inside the inset background. Example: padding top 12, old inset 6 and new inset 10 give
        // padding top 16.
        PaddingCompat.setPaddingRelative(materialButton, paddingStart, (paddingTop + top) - oldTop, paddingEnd, (paddingBottom + bottom) - oldBottom);
    }

    public final void updateBackground() {
        ShapedDrawable backgroundDrawable = new ShapedDrawable(this.shape);
        MaterialButton materialButton = this.button;
        backgroundDrawable.attachContext(materialButton.getContext());
        DrawableTints.setTintList(backgroundDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableTints.setTintMode(backgroundDrawable, mode);
        }
        float width = this.cornerRadius;
        ColorStateList colorStateList = this.rippleColor;
        ShapeState shapeState = backgroundDrawable.state;
        shapeState.outlineWidth = width;
        backgroundDrawable.invalidateSelf();
        // Outline colors are compared by reference, and a state refresh is pushed only when a
        // different ColorStateList object is assigned, so the drawable resolves the color for its
        // current state.
        if (shapeState.outlineColor != colorStateList) {
            shapeState.outlineColor = colorStateList;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        ShapedDrawable surfaceDrawable = new ShapedDrawable(this.shape);
        // Tint 0 makes the surface fill transparent, so only its outline can show.
        surfaceDrawable.setTint(0);
        float surfaceWidth = this.cornerRadius;
        int surfaceColor = this.hasFillColor ? ThemeColors.resolveColor(materialButton, R.attr.colorSurface) : 0;
        ShapeState surfaceState = surfaceDrawable.state;
        surfaceState.outlineWidth = surfaceWidth;
        surfaceDrawable.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        if (surfaceState.outlineColor != valueOf) {
            surfaceState.outlineColor = valueOf;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        ShapedDrawable maskDrawable = new ShapedDrawable(this.shape);
        this.rippleMask = maskDrawable;
        // Tint -1 is opaque white; the mask only needs full coverage in the button's shape to
        // bound the ripple.
        DrawableTints.setTint(maskDrawable, -1);
        // The insets shrink only the visible content; the mask is not wrapped in the
        // InsetDrawable, so it keeps the full bounds.
        this.rippleDrawable = new RippleDrawable(RippleColors.sanitize(this.strokeTint), new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
        materialButton.setInternalBackground(this.rippleDrawable);
        ShapedDrawable strokeLayer = getStrokeLayer(false);
        if (strokeLayer != null) {
            // Elevation and the button's current drawable state go to the background layer only,
            // after the new stack is installed.
            strokeLayer.applyElevation(this.elevation);
            strokeLayer.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies outline width and colors to the layers already installed. It does nothing when the
     * background layer is missing, and it touches the surface layer only when the background layer
     * exists.
     */
    public final void updateTint() {
        ShapedDrawable strokeLayer = getStrokeLayer(false);
        ShapedDrawable strokeLayer2 = getStrokeLayer(true);
        if (strokeLayer != null) {
            float width = this.cornerRadius;
            ColorStateList colorStateList = this.rippleColor;
            ShapeState shapeState = strokeLayer.state;
            shapeState.outlineWidth = width;
            strokeLayer.invalidateSelf();
            if (shapeState.outlineColor != colorStateList) {
                shapeState.outlineColor = colorStateList;
                strokeLayer.onStateChange(strokeLayer.getState());
            }
            if (strokeLayer2 != null) {
                float surfaceWidth = this.cornerRadius;
                int surfaceColor = this.hasFillColor ? ThemeColors.resolveColor(this.button, R.attr.colorSurface) : 0;
                ShapeState surfaceState = strokeLayer2.state;
                surfaceState.outlineWidth = surfaceWidth;
                strokeLayer2.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
                if (surfaceState.outlineColor != valueOf) {
                    surfaceState.outlineColor = valueOf;
                    strokeLayer2.onStateChange(strokeLayer2.getState());
                }
            }
        }
    }
}
