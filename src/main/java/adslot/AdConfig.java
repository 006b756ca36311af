package adslot;

/** An ad slot that an ads manager hands out for a format (see AdsManagerBase.getAdSlot). */
public abstract class AdConfig extends AdSlot {
}
