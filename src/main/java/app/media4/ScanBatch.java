/*
 * An AlbumItem built with the fixed arguments 5 and the string "null", which carries a task count,
 * a list of pending items and a StringBuffer log.
 */
package app.media4;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScanBatch extends AlbumItem {
    public int taskCount;
    public final ArrayList pendingItems = new ArrayList();
    public final StringBuffer log = new StringBuffer();

    public ScanBatch(String name, AtomicInteger atomicInteger, AtomicInteger atomicInteger2) {
        super(5, name, "null", atomicInteger, atomicInteger2);
    }

    /**
     * Replaces the contents of the final list rather than the list itself.
     */
    public final void setItems(ArrayList items) {
        this.pendingItems.clear();
        this.pendingItems.addAll(items);
    }
}
