/*
 * Holds one shared array of sixteen fixed integer ids in a set order; the class is abstract and
 * declares nothing else, so any index into it depends on that order.
 */
package app.editor;

public abstract class ThemeAttrs {
    public static final int[] attrIds = new int[]{
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130969197,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248,
            2130969249,
            2130969553
    };
}
