package app.text;

import android.widget.TextView;

/**
 * Works on the text of one TextView.
 */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
