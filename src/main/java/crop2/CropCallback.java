/*
 * Listener contract: one call passes two RectF values and a flag, and one takes no arguments.
 */
package crop2;

import android.graphics.RectF;

public interface CropCallback {
    void onRectChanged(RectF rectF, RectF rectF2, boolean flag);

    void onReset();
}
