package admanager;

import android.app.Application;
import android.util.SparseArray;

import adslot.AdSlot;

/**
 * One ad network's manager: its ad slots by slot id (one per format) and its start-up. The helper
 * asks every manager for a slot and picks the loader by key inside it.
 */
public abstract class AdsManagerBase {
    public static final int SLOT_INTERSTITIAL = 1;
    public static final int SLOT_BANNER = 2;
    public static final int SLOT_NATIVE = 3;
    public static final int SLOT_APP_OPEN = 4;
    public static final int SLOT_REWARDED = 5;

    public final SparseArray adSlots = new SparseArray();

    /** The slot of a format, or null when this manager has none. */
    public abstract AdSlot getAdSlot(int slot);

    /** Starts the ad network for the application. */
    public abstract void initialize(Application application);
}
