package editor.model;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

/**
 * One tune tool: its title (title, the same string as titleRes) and icons, the GPU algorithm it
 * drives and its slider values (value, and for grain the film amount and roughness size, whole
 * slider steps), each 0 at rest.
 */
public final class AdjustmentParams {
    public final int titleRes;
    public final int title;
    public final int iconRes;
    public final int selectedIconRes;
    public final Algorithm algorithm;
    public float value;
    public int grainAmount;
    public int grainSize;

    public AdjustmentParams(int titleRes, int iconRes, int selectedIconRes, Algorithm algorithm) {
        this.titleRes = titleRes;
        this.title = titleRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.algorithm = algorithm;
    }
}
