/*
 * Builds the editor's GPU chain and the tune-strip entries together: each construction empties
 * both shared static lists and refills them, so holders of the list objects see the new set. The
 * LUT algorithm goes only into the chain, at index 0, so chain index i+1 holds tune entry i's
 * algorithm.
 */
package editor.model;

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

import gallery.ai.photoeditor.R;

import java.util.ArrayList;

/**
 * The editor's effects, rebuilt with fresh algorithms for each editing session (the editor
 * activity creates one): allAlgorithms is every GPU algorithm in processing order (the LUT filter
 * first, then the tune tools), adjustments the tune tools in strip order.
 */
public final class EffectCatalog {
    public static final ArrayList allAlgorithms = new ArrayList();
    public static final ArrayList adjustments = new ArrayList();

    public EffectCatalog() {
        // Without clearing first, a second construction would append to the earlier entries and
        // double both lists.
        allAlgorithms.clear();
        adjustments.clear();
        allAlgorithms.add(new LutAlgorithm());
        // Each title is paired with the algorithm on its line only here, so reordering these lines
        // changes both the strip order and the chain order.
        add(R.string.editor_tune_sharpen, new ContrastAlgorithm());
        add(R.string.editor_tune_contrast, new SaturationAlgorithm());
        add(R.string.editor_tune_vibrance, new HueAlgorithm());
        add(R.string.editor_tune_brightness, new SharpenAlgorithm());
        add(R.string.editor_tune_saturation, new WhiteBalanceAlgorithm());
        add(R.string.editor_tune_highlights, new HighlightShadowAlgorithm());
        add(R.string.editor_tune_exposure, new ExposureAlgorithm());
        add(R.string.editor_tune_hue, new TemperatureAlgorithm());
        add(R.string.editor_tune_clarity, new ClarityAlgorithm());
        add(R.string.editor_tune_temperature, new VignetteAlgorithm());
        add(R.string.editor_tune_grain, new ToneAlgorithm());
    }

    private static void add(int titleRes, com.fenvaro.media.matrix.proc.algorithms.Algorithm algorithm) {
        allAlgorithms.add(algorithm);
        // Every entry gets the same two icons, and its slider values start at AdjustmentParams'
        // defaults of 0.
        adjustments.add(new AdjustmentParams(titleRes, R.drawable.ic_tune_circle_seekbar_shape_off, R.drawable.ic_tune_circle_seekbar_shape, algorithm));
    }
}
