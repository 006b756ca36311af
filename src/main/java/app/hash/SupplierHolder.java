package app.hash;

/**
 * Keeps the supplier it was made for.
 */
public final class SupplierHolder {
    public final Object supplier;

    public SupplierHolder(Object supplier) {
        this.supplier = supplier;
    }
}
