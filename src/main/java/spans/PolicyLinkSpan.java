package spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the privacy policy title in the terms text tappable: a tap goes to the click listener with
 * the text view. Colour and underline come from the spans set beside it, so the paint is left as
 * it is.
 */
public final class PolicyLinkSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final TextView textView;

    public PolicyLinkSpan(View.OnClickListener listener, TextView textView) {
        this.listener = listener;
        this.textView = textView;
    }

    @Override
    public final void onClick(View widget) {
        listener.onClick(textView);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
    }
}
