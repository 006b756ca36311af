/*
 * A final subclass of BaseAdTarget that declares no members of its own.
 */
package app.ads2;

import adbase.BaseAdTarget;

public final class PlaceholderTarget extends BaseAdTarget {
}
