/*
 * Builds a toolbar action view in code: a 40 dp square icon centred in a frame, with a 16 dp red
 * circular text badge pinned to the top end corner. Both child views are public, so callers set
 * the badge text and visibility themselves; setGiftImage only swaps the icon.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Action view of the home toolbar's gift item: the gift icon with a small count badge in its
 * corner. The badge stays hidden until the home screen sets a count.
 */
public class GiftBadgeActionView extends FrameLayout {
    public ImageView giftImageView;
    public TextView badgeTextView;

    public GiftBadgeActionView(Context context) {
        this(context, null);
    }

    public GiftBadgeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(40);
        giftImageView = new ImageView(context);
        // CENTER_INSIDE shrinks a larger icon to fit the 40 dp box but never enlarges a smaller
        // one.
        giftImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(giftImageView, new LayoutParams(size, size, Gravity.CENTER));
        badgeTextView = new TextView(context);
        badgeTextView.setTextColor(Color.WHITE);
        badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeTextView.setGravity(Gravity.CENTER);
        // An oval filling a square 16 dp view draws as a circle behind the count.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        badgeTextView.setBackground(dot);
        badgeTextView.setVisibility(View.GONE);
        // END follows layout direction, so in a right-to-left layout the badge sits at the top
        // left.
        addView(badgeTextView, new LayoutParams(dp(16), dp(16), Gravity.TOP | Gravity.END));
    }

    public void setGiftImage(int resId) {
        giftImageView.setImageResource(resId);
    }

    private int dp(int value) {
        // Scales by display density and truncates; for example 16 dp at density 2.75 gives 44 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
