package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import builders.DialogBuilder;

import colors.ColorResources;

import editor.messages.DialogParams;
import editor.messages.MessageDialog;

import gallery.ai.photoeditor.R;

import helpers.EventBusHelper;

import providers.CallbackProxyProvider;

import shapes.ShapeBackgroundDrawable;

import styles.MaterialStyleables;

import themes.ThemedContext;

import ui.animation.ViewCompatHelper;

/**
 * Builds an alert dialog whose window background is a shaped surface drawable inset from the
 * window edges.
 */
public final class MaterialAlertDialog extends DialogBuilder {
    public final ShapeBackgroundDrawable background;
    public final Rect insets;

    public MaterialAlertDialog(Context context, int overrideThemeResId) {
        super(getOverridableThemeWrapper(context, getMaterialAlertDialogThemeOverlay(context)),
                getThemeResId(context, overrideThemeResId), 1);
        int left;
        int right;
        int surfaceColor;
        Context context2 = ((DialogParams) this.params).context;
        Resources.Theme theme = context2.getTheme();
        TypedArray attributes = EventBusHelper.obtainStyledAttributes(context2, null, MaterialStyleables.materialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Attribute indices 2, 3, 1 and 0 hold the start, top, end and bottom insets; dimension
        // resources supply the defaults.
        int dimensionPixelSize = attributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = attributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = attributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = attributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        attributes.recycle();
        // Start and end insets swap in right-to-left layouts.
        if (context2.getResources().getConfiguration().getLayoutDirection() == 1) {
            left = dimensionPixelSize3;
        } else {
            left = dimensionPixelSize;
        }
        if (context2.getResources().getConfiguration().getLayoutDirection() == 1) {
            right = dimensionPixelSize;
        } else {
            right = dimensionPixelSize3;
        }
        this.insets = new Rect(left, dimensionPixelSize2, right, dimensionPixelSize4);
        TypedValue surfaceValue = CallbackProxyProvider.resolveAttributeOrThrow(R.attr.colorSurface, context2, MaterialAlertDialog.class.getCanonicalName());
        // A nonzero resourceId means the attribute points at a color resource; otherwise data
        // holds the color itself.
        if (surfaceValue.resourceId != 0) {
            surfaceColor = ColorResources.getColor(context2, surfaceValue.resourceId);
        } else {
            surfaceColor = surfaceValue.data;
        }
        ShapeBackgroundDrawable drawable = new ShapeBackgroundDrawable(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        drawable.initElevationOverlay(context2);
        drawable.setFillColor(ColorStateList.valueOf(surfaceColor));
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(((DialogParams) this.params).context.getResources().getDisplayMetrics());
            // Only a non-negative dimension value (type 5) replaces the corner size; any other
            // type keeps the style's shape.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                drawable.setShapeAppearanceModel(drawable.drawableState.shapeAppearanceModel.withCornerSize(dimension));
            }
        }
        this.background = drawable;
    }

    /**
     * Returns 0 when the theme lacks the attribute, which means no overlay.
     */
    private static int getMaterialAlertDialogThemeOverlay(Context context) {
        TypedValue typedValue = CallbackProxyProvider.resolveAttribute(context, R.attr.materialAlertDialogTheme);
        if (typedValue == null) {
            return 0;
        }
        return typedValue.data;
    }

    private static Context getOverridableThemeWrapper(Context context, int i) {
        Context wrapped = EventBusHelper.wrapTheme(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // A zero overlay leaves only the base style wrapping.
        if (i != 0) {
            wrapped = new ThemedContext(wrapped, i);
        }
        return wrapped;
    }

    private static int getThemeResId(Context context, int i) {
        // 0 means no explicit theme was passed, so the theme's overlay attribute decides.
        if (i == 0) {
            return getMaterialAlertDialogThemeOverlay(context);
        }
        return i;
    }

    @Override
    public final MessageDialog create() {
        MessageDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        ShapeBackgroundDrawable drawable = this.background;
        if (drawable instanceof ShapeBackgroundDrawable) {
            // The shadow takes the decor view's elevation, read after super.create() has built the
            // window.
            drawable.setElevation(ViewCompatHelper.getElevation(decorView));
        }
        Rect rect = this.insets;
        // The same rect insets the drawn background and lets the touch listener treat those
        // margins as outside.
        window.setBackgroundDrawable(new InsetDrawable(drawable, rect.left, rect.top, rect.right, rect.bottom));
        decorView.setOnTouchListener(new OutsideTouchListener(dialog, rect));
        return dialog;
    }

    @Override
    public final DialogBuilder setPositiveButton(DialogInterface.OnClickListener onClickListener) {
        throw null;
    }

    @Override
    public final DialogBuilder setItems(int i, DialogInterface.OnClickListener onClickListener) {
        throw null;
    }

    @Override
    public final DialogBuilder setView(View view) {
        throw null;
    }

    /**
     * Stores the view straight on the params rather than going through setView.
     */
    public void setCustomView(View view) {
        ((DialogParams) this.params).customView = view;
    }

    /**
     * Passes a null listener to the builder's own setPositiveButton.
     */
    public void clearPositiveButton() {
        super.setPositiveButton((DialogInterface.OnClickListener) null);
    }
}
