package editor.model;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

/**
 * One tune tool: its title and icons, the GPU algorithm it drives and its slider values (value,
 * and for grain the film amount and roughness size), each 0 at rest.
 */
public final class AdjustmentParams {
    public final int titleRes;
    public final int iconRes;
    public final int selectedIconRes;
    public final Algorithm algorithm;
    public float value;
    public float grainAmount;
    public float grainSize;

    public AdjustmentParams(int titleRes, int iconRes, int selectedIconRes, Algorithm algorithm) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.algorithm = algorithm;
    }
}
