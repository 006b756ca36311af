package model;

import java.util.ArrayList;

/**
 * The image layer's GPU chain as the filter strip's loader reads it: the current editor's
 * EffectCatalog.allAlgorithms (the same list).
 */
public final class AlgorithmHolder {
    public static final ArrayList algorithms = editing.EffectCatalog.allAlgorithms;

    private AlgorithmHolder() {
    }
}
