/*
 * An empty subclass that adds nothing to AdConfig.
 */
package ads;

import adslot.AdConfig;

public final class AdWrapper extends AdConfig {}
