/*
 * Builds a two-button confirmation dialog whose layout comes from getLayoutId, themed dark or
 * light by night mode. The cancel button closes the dialog, and the confirm button calls confirm
 * and then closes it; confirm dispatches on the ControlListener's kind. Title and content start
 * hidden and appear only once setTitle or setContentText gives them text. Subclasses may override
 * getLayoutId and setContentView, and this constructor calls both before the subclass's own
 * constructor body runs.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import gallery.ai.photoeditor.R;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

import app.callback.ControlListener;
import app.transform2.HeaderCallback;
import app.transform2.Transformer;

public class ControlDialog extends SettingPopup {
    public ControlListener listener;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView confirmView;

    public ControlDialog(Context context, int themeResId) {
        super(context, themeResId);
        int styleRes = com.google.android.gms.internal.ads.h_2.h(context).isNightMode() ? R.style.CGallery_Dialog_Control_Dark : R.style.CGallery_Dialog_Control_Light;
        // The inflater is cloned with a themed context so the chosen dialog style applies to the
        // inflated views; the layout must contain the title, content, confirm and cancel ids or
        // the checks below throw.
        View view = getLayoutInflater().cloneInContext(new ContextThemeWrapper(context, styleRes)).inflate(getLayoutId(), null);
        View findViewById = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.content)");
        this.contentView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.confirm);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.confirm)");
        TextView textView = (TextView) findViewById3;
        this.confirmView = textView;
        // 8 is View.GONE, so neither row takes space until it is filled.
        this.titleView.setVisibility(8);
        this.contentView.setVisibility(8);
        setContentView(view);
        view.findViewById(R.id.cancel).setOnClickListener(new ControlButtonListener(this, 0));
        textView.setOnClickListener(new ControlButtonListener(this, 1));
    }

    public int getLayoutId() {
        return R.layout.dialog_control;
    }

    public void confirm() {
        ControlListener controlListener = this.listener;
        if (controlListener != null) {
            ControlListener listenerHolder = controlListener;
            // Kinds 0 to 3 each call invoke on a HeaderCallback target, and any other kind passes
            // TRUE to a Transformer target, so the target's type must match the kind.
            switch (listenerHolder.kind) {
                case 0:
                    ((HeaderCallback) listenerHolder.target).invoke();
                    return;
                case 1:
                    ((HeaderCallback) listenerHolder.target).invoke();
                    return;
                case 2:
                    ((HeaderCallback) listenerHolder.target).invoke();
                    return;
                case 3:
                    ((HeaderCallback) listenerHolder.target).invoke();
                    return;
                default:
                    ((Transformer) listenerHolder.target).transform(Boolean.TRUE);
                    return;
            }
        }
    }

    @Override
    public final void setTitle(int titleRes) {
        this.titleView.setText(titleRes);
        // 0 is View.VISIBLE; the title is made visible on first use and stays visible.
        if (!(this.titleView.getVisibility() == 0)) {
            this.titleView.setVisibility(0);
        }
    }

    public final void setContentText(int textRes) {
        this.contentView.setText(textRes);
        if (!(this.contentView.getVisibility() == 0)) {
            this.contentView.setVisibility(0);
        }
    }
}
