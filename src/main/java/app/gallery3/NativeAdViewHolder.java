/*
 * Holds the container, headline, body and call-to-action views of an ad row. They are looked up
 * once when the holder is created, so later binding can fill them without searching the view tree
 * again.
 */
package app.gallery3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.ai.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final TextView bodyView;
    public final TextView headlineView;

    public final ViewGroup nativeView;

    public final ConstraintLayout nativeContainer;
    public final TextView callToActionButton;
    /**
     * Each lookup throws through checkNotNullExpressionValue if the inflated layout lacks the id,
     * and each cast needs the matching widget type. A holder built on a different layout therefore
     * fails at creation.
     */
    public NativeAdViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.native_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.native_view)");
        this.nativeView = (ViewGroup) findViewById;
        View findViewById2 = view.findViewById(R.id.native_container);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.native_container)");
        this.nativeContainer = (ConstraintLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.ads_headline_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(\n …_headline_text_view\n    )");
        this.headlineView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.ads_body_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(\n ….ads_body_text_view\n    )");
        this.bodyView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.ads_call_to_action_button);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(\n …ll_to_action_button\n    )");
        // The call-to-action view is held as a TextView, which also accepts a Button since Button
        // extends TextView.
        this.callToActionButton = (TextView) findViewById5;
    }
}
