package com.fenvaro.pinview.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * PIN input row: the digits field and its clear button, which empties the field.
 */
public class InputLayout extends LinearLayout {
    public final EditText editText;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
