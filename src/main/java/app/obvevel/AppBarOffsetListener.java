/*
 * Cross-fades the fragment's top bar against its content background as the app bar scrolls. The
 * bar's alpha is the remaining scroll range divided by the bar height, and the content background
 * gets the complementary alpha on the 0–255 scale.
 */
package app.obvevel;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;


import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CleanFragment fragment;

    public AppBarOffsetListener(CleanFragment cleanFragment) {
        this.fragment = cleanFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int defaultType = CleanFragment.DEFAULT_TYPE;
        CleanFragment cleanFragment = this.fragment;
        Intrinsics.checkNotNullParameter(cleanFragment, "this$0");
        // Math.abs makes the sign of the offset irrelevant; for example, a range of 300 with
        // offset -250 leaves 50.
        float totalScrollRange = ((float) (appBarLayout.getTotalScrollRange() - Math.abs(i))) * 1.0f;
        View view = cleanFragment.topBarLayout;
        if (view != null) {
            float height = totalScrollRange / ((float) view.getHeight());
            view.setAlpha(height);
            View contentLayout = cleanFragment.contentLayout;
            if (contentLayout != null) {
                // With 50 left and a 100-pixel bar, the bar alpha is 0.5 and the background alpha
                // is (int) ((1 - 0.5) * 255) = 127. Either view still unset throws
                // UninitializedPropertyAccessException.
                contentLayout.getBackground().setAlpha((int) ((1 - height) * 255));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContent");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTopBar");
            throw null;
        }
    }
}
