package widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** A password input with a show/hide button; refresh() marks the button selected while the text is shown. */
public class PasswordToggle {
    public final EditText input;
    public final View toggleButton;

    public PasswordToggle(EditText input, View toggleButton) {
        this.input = input;
        this.toggleButton = toggleButton;
    }

    public void refresh() {
        boolean masked = input != null && input.getTransformationMethod() instanceof PasswordTransformationMethod;
        toggleButton.setSelected(!masked);
    }
}
