/*
 * Builds an AppCompat alert dialog that looks like a Material Components dialog. The constructor
 * wraps the context in the Material dialog theme overlay and reads the four background insets from
 * styled attributes, swapping start and end for right-to-left layouts. It also prepares a
 * surface-coloured shape drawable, using the platform dialog corner radius when one resolves.
 * create() lets the base builder make the dialog, then sets that drawable, inset, as the window
 * background and matches it to the decor view's elevation. It also installs an
 * OutsideTouchListener built from the same insets, so touches beyond the visible surface reach the
 * dialog's own outside-touch handling.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import gallery.ai.photoeditor.R;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MaterialAlertDialog extends AlertDialog.Builder {
    /**
     * Built once in the constructor and used by every create() call, so all dialogs made from one
     * builder share this drawable instance.
     */
    public final MaterialShapeDrawable background;
    /**
     * Pixel insets around the visible surface, already resolved to left and right for the layout
     * direction; create() uses them for both the InsetDrawable and the touch listener.
     */
    public final Rect insets;

    public MaterialAlertDialog(Context context, int overrideThemeResId) {
        // The themed context has to exist before super() runs, which is why only static helpers
        // appear here; a nonzero overrideThemeResId is used as the dialog theme, while 0 falls
        // back to the materialAlertDialogTheme overlay.
        super(getOverridableThemeWrapper(context, getMaterialAlertDialogThemeOverlay(context)),
                getThemeResId(context, overrideThemeResId));
        int left;
        int right;
        int surfaceColor;
        // getContext() returns the wrapped context passed to super, so every attribute below
        // resolves against the dialog theme rather than the caller's theme.
        Context context2 = getContext();
        Resources.Theme theme = context2.getTheme();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context2, null, com.google.android.material.R.styleable.MaterialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Each inset falls back to its matching mtrl_alert_dialog_background_inset dimension when
        // the style leaves it unset.
        int dimensionPixelSize = attributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = attributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = attributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = attributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled only after all four reads, because the TypedArray cannot be used once it is
        // recycled.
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
        // Example: in a right-to-left layout with start 24 and end 16, left becomes 16 and right
        // becomes 24.
        this.insets = new Rect(left, dimensionPixelSize2, right, dimensionPixelSize4);
        TypedValue surfaceValue = MaterialAttributes.resolve(context2, R.attr.colorSurface);
        // colorSurface can resolve to a colour resource or to an inline colour; a resourceId of 0
        // means inline, and then data already holds the ARGB value.
        if (surfaceValue.resourceId != 0) {
            surfaceColor = ContextCompat.getColor(context2, surfaceValue.resourceId);
        } else {
            surfaceColor = surfaceValue.data;
        }
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Lets the drawable apply the theme's elevation overlay; the elevation itself is only set
        // later, in create().
        drawable.initializeElevationOverlay(context2);
        drawable.setFillColor(ColorStateList.valueOf(surfaceColor));
        // android:dialogCornerRadius exists only from API 28, so older versions keep the corner
        // shape from the Material style.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            // Only a non-negative value of dimension type (TypedValue.TYPE_DIMENSION) replaces the
            // corner size; any other type leaves the shape as the style defined it.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                drawable.setShapeAppearanceModel(drawable.getShapeAppearanceModel().withCornerSize(dimension));
            }
        }
        this.background = drawable;
    }

    private static int getMaterialAlertDialogThemeOverlay(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        if (typedValue == null) {
            // 0 means no overlay, for themes that do not define materialAlertDialogTheme.
            return 0;
        }
        return typedValue.data;
    }

    private static Context getOverridableThemeWrapper(Context context, int i) {
        // The extra ContextThemeWrapper is layered only for a nonzero theme id, so an id of 0 adds
        // nothing on top of the Material overlay.
        Context wrapped = MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        if (i != 0) {
            wrapped = new androidx.appcompat.view.ContextThemeWrapper(wrapped, i);
        }
        return wrapped;
    }

    private static int getThemeResId(Context context, int i) {
        if (i == 0) {
            return getMaterialAlertDialogThemeOverlay(context);
        }
        return i;
    }

    @Override
    public final AlertDialog create() {
        // The window exists only after super.create(), which is why its background and touch
        // listener are set here rather than in the constructor.
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable drawable = this.background;
        if (drawable instanceof MaterialShapeDrawable) {
            drawable.setElevation(ViewCompat.getElevation(decorView));
        }
        Rect rect = this.insets;
        // The InsetDrawable leaves a transparent margin of these insets around the painted
        // surface.
        window.setBackgroundDrawable(new InsetDrawable(drawable, rect.left, rect.top, rect.right, rect.bottom));
        // The listener needs the same left and top insets to find where the visible content starts
        // inside the padded decor view.
        decorView.setOnTouchListener(new OutsideTouchListener(dialog, rect));
        return dialog;
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        return super.setPositiveButton(text, onClickListener);
    }

    @Override
    public final AlertDialog.Builder setItems(int i, DialogInterface.OnClickListener onClickListener) {
        return super.setItems(i, onClickListener);
    }

    @Override
    public final AlertDialog.Builder setView(View view) {
        return super.setView(view);
    }

    /**
     * Sets the view as the dialog's custom view.
     */
    public void setCustomView(View view) {
        super.setView(view);
    }

    public void clearPositiveButton() {
        super.setPositiveButton((CharSequence) null, null);
    }

    /**
     * Adds the cancel button (DialogInterface.BUTTON_NEGATIVE, which only closes the dialog); the
     * album picker recolours it after show().
     */
    public void prepare() {
        super.setNegativeButton(android.R.string.cancel, null);
    }
}
