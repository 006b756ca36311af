/*
 * Carries an immutable index, count and expanded flag on top of MediaBase.
 */
package app.media4;

public final class SectionItem extends MediaBase {

    public final int index;
    public final int count;
    public final boolean expanded;

    public SectionItem(int i10, int i11, boolean z10) {
        this.index = i10;
        this.count = i11;
        this.expanded = z10;
    }
}
