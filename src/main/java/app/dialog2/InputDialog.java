/*
 * Text-entry dialog with a title, an edit field and confirm, cancel and clear controls, themed
 * dark or light by night mode. The confirm and clear controls share this class's onClick, which
 * tells them apart by view id; the cancel control and the text watcher are separate listeners. On
 * confirm the dialog closes, and the entered text reaches the ErrorListener's onError only when
 * validateAdUnit accepts it. show also focuses the field and schedules a follow-up 300 ms later.
 */
package app.dialog2;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.p2_2;

import gallery.ai.photoeditor.R;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

import app.callback.ErrorListener;
import app.gallery.album.DispatchingClickListener;

public final class InputDialog extends SettingPopup implements View.OnClickListener {
    public final TextView titleView;
    public final EditText inputView;
    public final View confirmView;
    public final View deleteView;
    public ErrorListener inputListener;
    public static final int DEFAULT_FLAG;

    public InputDialog(Context context) {
        super(context, 0);
        int styleRes = com.google.android.gms.internal.ads.h_2.h(context).isNightMode() ? R.style.CGallery_Dialog_Input_Dark : R.style.CGallery_Dialog_Input_Light;
        // Inflated with a themed inflater clone so the night or day dialog style applies; each id
        // looked up below must exist or the checks throw.
        View view = getLayoutInflater().cloneInContext(new ContextThemeWrapper(context, styleRes)).inflate(R.layout.dialog_input, null);
        View findViewById = view.findViewById(R.id.dialog_input_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.dialog_input_title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.dialog_input_edit);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.dialog_input_edit)");
        this.inputView = (EditText) findViewById2;
        View findViewById3 = view.findViewById(R.id.dialog_input_confirm);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.dialog_input_confirm)");
        this.confirmView = findViewById3;
        findViewById3.setOnClickListener(this);
        setContentView(view);
        // The cancel control has its own listener, so its id never reaches onClick.
        view.findViewById(R.id.dialog_input_cancel).setOnClickListener(new DispatchingClickListener(15, this));
        View findViewById4 = view.findViewById(R.id.dialog_input_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.dialog_input_delete)");
        this.deleteView = findViewById4;
        findViewById4.setOnClickListener(this);
        this.inputView.addTextChangedListener(new p2_2(this));
    }

    @Override
    public final void setTitle(int titleRes) {
        this.titleView.setText(titleRes);
    }

    @Override
    public final void show() {
        super.show();
        EditText editText = this.inputView;
        // Focus is requested after super.show so the field belongs to the shown window; the
        // runnable is posted on the edit text and runs after 300 ms.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new androidx.activity.DismissCallback(22, this), 300L);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        EditText editText = this.inputView;
        if (valueOf != null && valueOf.intValue() == R.id.dialog_input_delete) {
            editText.setText("");
        } else if (valueOf != null && valueOf.intValue() == R.id.dialog_input_confirm) {
            // The dialog is cancelled before validation, so it closes even when the text is
            // rejected or no listener is set.
            cancel();
            ErrorListener errorListener = this.inputListener;
            if (errorListener != null) {
                Editable text = editText.getText();
                if (text != null) {
                    String obj = text.toString();
                    // The text goes to onError only when validateAdUnit returns true, and the
                    // listener field is read again just before that call.
                    if (obj != null && errorListener.validateAdUnit(obj)) {
                        ErrorListener errorListener2 = this.inputListener;
                        if (errorListener2 != null) {
                            errorListener2.onError(obj);
                        }
                    }
                }
            }
        }
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
