package adslot;

/** The slot of banner ads (loader keys 200-204). */
public abstract class KeyedAdSlot extends AdConfig {
}
