package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallery.ai.photoeditor.R;

/**
 * The top bar of a page in select mode: how many items are selected, and a "select all" box that
 * tells the page's SelectCallback when it is ticked or cleared. Setting the state from the page
 * (setAllSelected) does not call back.
 */
public class SelectTopView extends LinearLayout {

    /** Told when the user ticks (true) or clears (false) "select all". */
    public interface SelectCallback {
        void onSelectAll(boolean selectAll);
    }

    private TextView countView;
    private CheckBox selectAllBox;
    private SelectCallback selectCallback;
    private boolean settingState;

    public SelectTopView(Context context) {
        this(context, null);
    }

    public SelectTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Builds the bar's two views; later calls do nothing. */
    public void setup() {
        if (countView != null) {
            return;
        }
        countView = new TextView(getContext());
        countView.setText("0");
        addView(countView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        selectAllBox = new CheckBox(getContext());
        selectAllBox.setText(R.string.cgallery_all);
        selectAllBox.setOnCheckedChangeListener((box, checked) -> {
            if (!settingState && selectCallback != null) {
                selectCallback.onSelectAll(checked);
            }
        });
        addView(selectAllBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The same as setup(). */
    public void initView() {
        setup();
    }

    public void setSelectCallback(SelectCallback callback) {
        this.selectCallback = callback;
    }

    public void setSelectCount(int count) {
        setup();
        countView.setText(String.valueOf(count));
    }

    public void setAllSelected(boolean allSelected) {
        setup();
        settingState = true;
        selectAllBox.setChecked(allSelected);
        settingState = false;
    }

    /** The same as setAllSelected. */
    public void updateSelectAll(boolean allSelected) {
        setAllSelected(allSelected);
    }

    public boolean isAllSelected() {
        return selectAllBox != null && selectAllBox.isChecked();
    }
}
