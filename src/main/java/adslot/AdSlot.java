package adslot;

import android.util.SparseArray;

/**
 * One ad format of an ads manager: its loaders by key (for example 500 the app-open loader, 400
 * the rewarded one, 200-204 the banners, 300-308 the native ones).
 */
public abstract class AdSlot {
    public final SparseArray loaders = new SparseArray();
}
