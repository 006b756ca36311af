/*
 * Supplies the views a ViewSwitcher switches between for ExitRateActivity: each makeView() call
 * returns a new AppCompatImageView that uses the activity as its context.
 */
package splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import net.fenvaro.android.xmlparser.activity.ExitRateActivity;

public final class ExitRateViewFactory implements ViewSwitcher.ViewFactory {
    public final ExitRateActivity activity;

    public ExitRateViewFactory(ExitRateActivity exitRateActivity) {
        this.activity = exitRateActivity;
    }

    @Override
    public final View makeView() {
        AppCompatImageView appCompatImageView = new AppCompatImageView(this.activity, null);
        // Both dimensions are MATCH_PARENT (-1), so each image fills the switcher's frame.
        appCompatImageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return appCompatImageView;
    }
}
