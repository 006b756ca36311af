/*
 * Ordered list of touch layers with the currently selected one and a listener list; iteration and
 * index access go straight to the backing ArrayList.
 */
package app.gesture;

import java.util.ArrayList;
import java.util.Iterator;

public final class TouchItems implements Iterable<BaseTouchHandler> {
    public final ArrayList<BaseTouchHandler> items = new ArrayList<>();
    public final ArrayList listeners = new ArrayList();
    /**
     * Null means nothing is selected, and the adapters then skip the callback reset.
     */
    public BaseTouchHandler selected = null;

    @Override
    public final Iterator<BaseTouchHandler> iterator() {
        return this.items.iterator();
    }

    public final BaseTouchHandler get(int index) {
        return this.items.get(index);
    }
}
