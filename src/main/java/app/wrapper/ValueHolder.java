/*
 * Abstract base holding one final reference, set once; null is not rejected.
 */
package app.wrapper;

public abstract class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
