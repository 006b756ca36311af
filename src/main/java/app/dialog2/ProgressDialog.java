/*
 * Shows a progress dialog that the user cannot dismiss, with a title, a count line and a
 * horizontal progress bar, themed dark or light by night mode. Callers drive it through the
 * setters, and because neither the back key nor outside touches close it, the caller must dismiss
 * it. onStart sizes the window from the whole screen's metrics each time the dialog starts.
 */
package app.dialog2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import gallery.ai.photoeditor.R;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialog extends SettingPopup {
    public final AppCompatTextView titleView;
    public final AppCompatTextView countView;
    public final ProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context, 0);
        // Together these block user dismissal: outside touches and the back key no longer close
        // the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        int styleRes = com.google.android.gms.internal.ads.h_2.h(context).isNightMode() ? R.style.CGallery_Dialog_Progress_Dark : R.style.CGallery_Dialog_Progress_Light;
        View inflate = getLayoutInflater().cloneInContext(new ContextThemeWrapper(context, styleRes)).inflate(R.layout.cgallery_horizontal_progressbar, null);
        // All three lookups search the inflated view itself, so setting it as content first does
        // not affect them; each id must exist or the checks throw.
        setContentView(inflate);
        View findViewById = inflate.findViewById(R.id.cgallery_album_dialog_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.c\u2026llery_album_dialog_title)");
        this.titleView = (AppCompatTextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.cgallery_deleting_count);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.cgallery_deleting_count)");
        this.countView = (AppCompatTextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.progress)");
        this.progressBar = (ProgressBar) findViewById3;
    }

    public final void setTitleText(int titleRes) {
        this.titleView.setText(titleRes);
    }

    public final void setProgress(int progress) {
        // ProgressBar clamps values outside its range, so overshooting the maximum shows a full
        // bar.
        this.progressBar.setProgress(progress);
    }

    public final void setCountText(String str) {
        Intrinsics.checkNotNullParameter(str, "count");
        this.countView.setText(str);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // 90% of the short screen side wide, 20% of the long side high
            WindowManager.LayoutParams attributes = window.getAttributes();
            // On a 1080 x 2400 screen this gives a width of 972 and a height of 480; the casts
            // drop any fraction, and using min and max makes the result the same in either
            // orientation.
            attributes.width = (int) (Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels) * 0.9d);
            attributes.height = (int) (Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels) * 0.2d);
            window.setAttributes(attributes);
        }
    }

    /** The album screens' names: the title (RenameHandler) and the count text (AlbumActionFunction). */
    public final void setMessageRes(int titleRes) {
        // Delegates to setTitleText.
        setTitleText(titleRes);
    }

    public final void setProgressText(String str) {
        // Delegates to setCountText, which rejects a null string.
        setCountText(str);
    }
}
