/*
 * Bottom bar of the detail screen. The constructor inflates the layout from getLayoutID into the
 * bar itself and looks up the share, edit, delete and more containers plus the edit ad icon. The
 * four containers share one DispatchingClickListener built with this bar. The looked-up views are
 * final and exposed through getters, while mCallback is a plain field set from outside.
 */
package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import gallery.ai.photoeditor.R;

import app.callback.ViewActionListener;

import app.gallery.album.DispatchingClickListener;

import kotlin.jvm.internal.Intrinsics;

public class DetailBottomControlBar extends FrameLayout {
    public final ViewGroup mShareLayout;
    public final ViewGroup mEditLayout;
    public final View mEditAdIcon;
    public final ViewGroup mDeleteLayout;
    public final ViewGroup mMoreLayout;
    public ViewActionListener mCallback;

    public final ViewActionListener getMCallback() {
        return mCallback;
    }

    public final void setMCallback(ViewActionListener mCallback) {
        this.mCallback = mCallback;
    }

    public DetailBottomControlBar(Context context, AttributeSet attrs) {
        // DEFAULT_FLAG is 0, so the two-argument form applies no default style attribute.
        this(context, attrs, DEFAULT_FLAG);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public DetailBottomControlBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        // One listener instance serves all four containers.
        View.OnClickListener clickListener = new DispatchingClickListener(14, this);
        Context context1 = context;
        // Called from the constructor, so a subclass override runs before the subclass's own
        // fields are set and must not depend on them. The layout it names must supply every id
        // looked up below.
        int layoutID = this.getLayoutID();
        DetailBottomControlBar parent = this;
        View.inflate(context1, layoutID, parent);
        View view = this.findViewById(R.id.bottom_control_share);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.bottom_control_share)");
        // Share, edit, delete and more must be ViewGroups in the layout or the cast throws. The ad
        // icon can be any View and gets no click listener.
        this.mShareLayout = (ViewGroup)view;
        this.mShareLayout.setOnClickListener(clickListener);
        view = this.findViewById(R.id.bottom_control_edit);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.bottom_control_edit)");
        this.mEditLayout = (ViewGroup)view;
        this.mEditLayout.setOnClickListener(clickListener);
        view = this.findViewById(R.id.bottom_control_edit_ad_icon);

        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.bottom_control_edit_ad_icon)");
        this.mEditAdIcon = view;
        view = this.findViewById(R.id.bottom_control_delete);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.bottom_control_delete)");
        this.mDeleteLayout = (ViewGroup)view;
        this.mDeleteLayout.setOnClickListener(clickListener);
        view = this.findViewById(R.id.bottom_control_more);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.bottom_control_more)");
        this.mMoreLayout = (ViewGroup)view;
        this.mMoreLayout.setOnClickListener(clickListener);
    }

    public int getLayoutID() {
        return R.layout.view_bottom_controll_bar;
    }

    public final ViewGroup getMShareLayout() {
        return this.mShareLayout;
    }

    public final ViewGroup getMEditLayout() {
        return this.mEditLayout;
    }

    public final View getMEditAdIcon() {
        return this.mEditAdIcon;
    }

    public final ViewGroup getMDeleteLayout() {
        return this.mDeleteLayout;
    }

    public final ViewGroup getMMoreLayout() {
        return this.mMoreLayout;
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
