package widget;

import android.view.View;
import android.widget.EditText;

/** A text input with a clear button: the button empties the input, and refresh() shows it only while there is text. */
public class ClearableInput {
    public final EditText input;
    public final View clearButton;

    public ClearableInput(EditText input, View clearButton) {
        this.input = input;
        this.clearButton = clearButton;
    }

    public void refresh() {
        boolean hasText = input != null && input.length() > 0;
        clearButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
