/*
 * One View.OnClickListener shared by several widgets: kind selects the action, and target is cast
 * to the type that action needs. Kind 0 dismisses a DismissCallback, 1 clears a ClearableInput, 2
 * runs an ActionView, 3 toggles a PasswordToggle, 4 opens the privacy screen from a
 * SplashActivity, and any other kind dismisses a MessageDialog. A target of the wrong type for its
 * kind throws ClassCastException on click.
 */
package app.ads6;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.fenvaro.app.gallery.MainActivity;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import dialog.MessageDialog;
import nativead.DismissCallback;
import splash.SplashActivity;
import widget.ActionView;
import widget.ClearableInput;
import widget.PasswordToggle;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;

    /**
     * Its runtime type must match kind; only kind 0 tolerates null.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        int i = kind;
        Object target = this.target;
        switch (i) {
            case 0:
                DismissCallback listener = (DismissCallback) target;
                if (listener != null) {
                    listener.onDismiss();
                    return;
                }
                return;
            case 1:
                ClearableInput self = (ClearableInput) target;
                // A missing input makes the click do nothing; refresh runs only after the text is
                // cleared.
                if (self.input != null) {
                    Editable text = self.input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    self.refresh();
                    return;
                }
                return;
            case 2:
                ActionView target2 = (ActionView) target;
                target2.perform();
                return;
            case 3:
                PasswordToggle self2 = (PasswordToggle) target;
                if (self2.input != null) {
                    // The caret is read before the transformation changes and is restored to the
                    // old selection end afterwards; -1, meaning no selection, is skipped.
                    int selectionEnd = self2.input.getSelectionEnd();
                    if (self2.input != null && (self2.input.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        // A null transformation shows plain text; any other current state switches
                        // masking on.
                        self2.input.setTransformationMethod(null);
                    } else {
                        self2.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        self2.input.setSelection(selectionEnd);
                    }
                    self2.refresh();
                    return;
                }
                return;
            case 4:
                SplashActivity activity = (SplashActivity) target;
                int defaultFlag = SplashActivity.DEFAULT_STATE;
                activity.getClass();
                Context activityContext = (MainActivity) activity;
                // The privacy_url extra is added only when the address string is non-empty.
                Intent intent = new Intent(activityContext, PrivacyActivity.class);
                if (!TextUtils.isEmpty("https://privacy.example/policy")) {
                    intent.putExtra("privacy_url", "https://privacy.example/policy");
                }
                activityContext.startActivity(intent);
                return;
            // Covers every kind above 4 and any negative kind.
            default:
                ((MessageDialog) target).dismiss();
                return;
        }
    }
}
