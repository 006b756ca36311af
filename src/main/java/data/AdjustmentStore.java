package data;

import java.util.ArrayList;

/**
 * The tune entries as the tune and filter panels read them: the current editor's
 * EffectCatalog.adjustments (the same list).
 */
public final class AdjustmentStore {
    public static final ArrayList adjustments = editing.EffectCatalog.adjustments;

    private AdjustmentStore() {
    }
}
