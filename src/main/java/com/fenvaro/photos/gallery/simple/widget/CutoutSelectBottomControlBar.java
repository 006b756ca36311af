/*
 * Bottom bar for a cutout selection. After inflation it finds the share and delete containers and
 * registers itself as their click listener. A click becomes onShareClick or onDeleteClick on the
 * ViewActionListener set through setMCallback. Clicks with no callback set, or from other views,
 * do nothing.
 */
package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import gallery.ai.photoeditor.R;

import app.callback.ViewActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class CutoutSelectBottomControlBar extends LinearLayout implements View.OnClickListener {
    public View mDeleteButton;
    public View mDeleteLayout;
    /**
     * May stay null. onClick reads it on each click, so it can be set or replaced at any time.
     */
    public ViewActionListener mCallback;
    public View mShareButton;
    public View mShareLayout;

    public CutoutSelectBottomControlBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final ViewActionListener getMCallback() {
        return this.mCallback;
    }

    @Override
    public final void onClick(View view) {
        // A null view yields no id and falls through both branches.
        Integer integer = view != null ? Integer.valueOf(view.getId()) : null;
        if (integer != null && integer.intValue() == R.id.select_share) {
            ViewActionListener callback = this.mCallback;
            if (callback != null) {
                callback.onShareClick();
            }
        } else if (integer != null && integer.intValue() == R.id.select_delete) {
            ViewActionListener callback = this.mCallback;
            if (callback != null) {
                callback.onDeleteClick();
            }
        }

    }

    @Override
    public final void onFinishInflate() {
        // The layout must contain select_share, select_delete, select_share_btn and
        // select_delete_btn; if one is missing, the Intrinsics check throws a
        // NullPointerException.
        super.onFinishInflate();
        View view = this.findViewById(R.id.select_share);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.select_share)");
        this.mShareLayout = view;
        view = this.findViewById(R.id.select_delete);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.select_delete)");
        this.mDeleteLayout = view;
        view = this.mShareLayout;

        if (view != null) {
            // Listeners go on the containers, whose ids onClick matches; the inner button views
            // are only stored in fields.
            view.setOnClickListener(this);
            view = this.mDeleteLayout;
            if (view != null) {
                view.setOnClickListener(this);
                view = this.findViewById(R.id.select_share_btn);
                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.select_share_btn)");
                this.mShareButton = view;
                view = this.findViewById(R.id.select_delete_btn);
                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.select_delete_btn)");
                this.mDeleteButton = view;
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
            throw null;
        }
    }

    public final void setMCallback(ViewActionListener callback) {
        this.mCallback = callback;
    }
}
