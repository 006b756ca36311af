/*
 * Pairs the inherited value with an int index; both fields are final.
 */
package app.wrapper;

public final class IndexedValue extends ValueHolder {
    public final int index;

    public IndexedValue(int index, Object value) {
        super(value);
        this.index = index;
    }
}
