/*
 * Shows the gift icon and, as a lifecycle observer, swings it from onStart to onStop. One
 * ObjectAnimator is built on the first onStart and restarted on each later one.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import gallery.ai.photoeditor.R;

/**
 * The gift button of the toolbars: the gift icon, which swings while its page is started (it
 * observes the page's lifecycle, see app.zalvolia.ViewUtils.setUp) and rests while it is stopped.
 */
public class GiftSwitchView extends AppCompatImageView implements DefaultLifecycleObserver {
    private ObjectAnimator swing;

    public GiftSwitchView(@NonNull Context context) {
        this(context, null);
    }

    public GiftSwitchView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSwitchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.gallery_ic_gift);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (swing == null) {
            // Keyframes tilt to -12 degrees, then 12, then back to 0 over 1200 ms, so each swing
            // ends level.
            swing = ObjectAnimator.ofFloat(this, "rotation", 0f, -12f, 12f, 0f);
            swing.setDuration(1200L);
            // The delay applies only before the first swing of each start; repeats run back to
            // back.
            swing.setStartDelay(1500L);
            swing.setRepeatCount(ValueAnimator.INFINITE);
        }
        swing.start();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (swing != null) {
            swing.cancel();
        }
        // Cancel halts at whatever angle it reached, so the icon is set level by hand.
        setRotation(0f);
    }
}
