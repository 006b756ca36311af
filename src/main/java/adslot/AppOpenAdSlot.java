package adslot;

/** The slot of app-open ads (loader key 500). */
public abstract class AppOpenAdSlot extends AdConfig {
}
