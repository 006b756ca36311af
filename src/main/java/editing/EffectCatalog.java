package editing;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

import java.util.ArrayList;

import app.adjust.ClarityAlgorithm;
import app.adjust.ContrastAlgorithm;
import app.adjust.ExposureAlgorithm;
import app.adjust.HighlightShadowAlgorithm;
import app.adjust.HueAlgorithm;
import app.adjust.LutAlgorithm;
import app.adjust.SaturationAlgorithm;
import app.adjust.SharpenAlgorithm;
import app.adjust.TemperatureAlgorithm;
import app.adjust.ToneAlgorithm;
import app.adjust.VignetteAlgorithm;
import app.adjust.WhiteBalanceAlgorithm;

import editor.model.AdjustmentParams;

import gallery.ai.photoeditor.R;

/**
 * The editor's effects, rebuilt each time an editor opens (new EffectCatalog()): allAlgorithms is
 * the GPU chain of the image layer (the filter LUT, then the tune algorithms), and adjustments the
 * tune panel's entries, one per tune algorithm, in the tune strip's order. Each entry is titled by
 * the shader parameter its algorithm drives (see BrushLayer.applyAdjustment). The lists are kept
 * as the same objects, so holders of them (AdjustmentStore, AlgorithmHolder) see the new set.
 */
public final class EffectCatalog {
    public static final ArrayList allAlgorithms = new ArrayList();
    public static final ArrayList adjustments = new ArrayList();

    public EffectCatalog() {
        allAlgorithms.clear();
        adjustments.clear();
        allAlgorithms.add(new LutAlgorithm());
        add(R.string.simple_editor_tune_sharpness, new ContrastAlgorithm());
        add(R.string.simple_editor_tune_contrast, new SaturationAlgorithm());
        add(R.string.simple_editor_tune_vibrance, new HueAlgorithm());
        add(R.string.simple_editor_tune_brightness, new SharpenAlgorithm());
        add(R.string.simple_editor_tune_saturation, new WhiteBalanceAlgorithm());
        add(R.string.simple_editor_tune_highlights, new HighlightShadowAlgorithm());
        add(R.string.simple_editor_tune_exposure, new ExposureAlgorithm());
        add(R.string.simple_editor_tune_hue, new TemperatureAlgorithm());
        add(R.string.simple_editor_tune_clarity, new ClarityAlgorithm());
        add(R.string.simple_editor_tune_temperature, new VignetteAlgorithm());
        add(R.string.simple_editor_tune_grain, new ToneAlgorithm());
    }

    private static void add(int titleRes, Algorithm algorithm) {
        allAlgorithms.add(algorithm);
        adjustments.add(new AdjustmentParams(titleRes, R.drawable.ic_tune_item, R.drawable.ic_tune_item_selected, algorithm));
    }
}
