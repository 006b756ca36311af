/*
 * Empty subclass of AdUnit that adds no state or behaviour.
 */
package app.ads5;

import app.adunit.AdUnit;

public final class AdPlaceholder extends AdUnit {
}
