/*
 * Holds a subclass-computed long: mode 1 leaves value at 0, and any other mode computes it during
 * construction.
 */
package app.deferred;

public abstract class DeferredLong {
    public long value;

    public DeferredLong(int mode) {
        switch (mode) {
            case 1:
                break;
            default:
                this.value = computeValue();
                break;
        }
    }

    public abstract long computeValue();
}
