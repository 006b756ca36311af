/*
 * Gives a view a circular outline: the circle's diameter is the shorter side, centred in the
 * bounds; e.g. 100×60 gives left 20, top 0, size 60.
 */
package editor.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a palette swatch to a circle inside its bounds.
 */
public final class ClipOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        int size = Math.min(view.getWidth(), view.getHeight());
        int left = (view.getWidth() - size) / 2;
        int top = (view.getHeight() - size) / 2;
        outline.setOval(left, top, left + size, top + size);
    }
}
