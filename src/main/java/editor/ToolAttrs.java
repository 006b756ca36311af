/*
 * Holds two shared static int arrays of six and nine entries, whose values are used exactly as
 * written.
 */
package editor;

public abstract class ToolAttrs {
    public static final int[] toolAttrs = new int[]{2130968992, 2130968993, 2130968994, 2130968995,
            2130968996, 2130968997};
    public static final int[] layoutAttrs = new int[]{2130969666, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676};
}
