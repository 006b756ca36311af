/*
 * Runnable that switches the delete control on the select bottom bar on or off, with the action
 * code choosing the view. Codes 0 and 2 touch mDeleteView; 1 and any other code touch
 * mDeleteLayout.
 */
package app.ui.click;

import android.view.View;

import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar;

import kotlin.jvm.internal.Intrinsics;

public final class SelectBarEnabler implements Runnable {
    public final int action;
    public final SelectBottomControlBar bar;
    /**
     * Applied inverted: true disables the view and false enables it.
     */
    public final boolean enabled;

    /**
     * The action code and flag are final, so each change of state needs a new instance.
     */
    public SelectBarEnabler(SelectBottomControlBar bar, boolean enabled, int action) {
        this.action = action;
        this.bar = bar;
        this.enabled = enabled;
    }
    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                int none = SelectBottomControlBar.NONE;
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                View view = this.bar.mDeleteView;
                // A null view field means the bar's views are not set yet. The task then throws
                // UninitializedPropertyAccessException naming that field.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteView");
                    throw null;
                }
                // For example, enabled = true calls setEnabled(false) on the delete view.
                view.setEnabled(!this.enabled);
                return;
            }
            case 1: {
                int none = SelectBottomControlBar.NONE;
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                View view2 = this.bar.mDeleteLayout;
                if (view2 != null) {
                    view2.setEnabled(!this.enabled);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
                    throw null;
                }
                return;
            }
            case 2: {
                int none = SelectBottomControlBar.NONE;
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                View view3 = this.bar.mDeleteView;
                if (view3 != null) {
                    view3.setEnabled(!this.enabled);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteView");
                    throw null;
                }
                return;
            }
            // Behaves the same as case 1, for any code other than 0, 1 and 2.
            default: {
                int none = SelectBottomControlBar.NONE;
                Intrinsics.checkNotNullParameter(this.bar, "this$0");
                View view4 = this.bar.mDeleteLayout;
                if (view4 != null) {
                    view4.setEnabled(!this.enabled);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
                    throw null;
                }
                return;
            }
        }
    }
}
