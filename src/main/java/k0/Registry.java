package k0;

/**
 * A numbered slot. BufferPair makes two, numbered 1 and 2; nothing reads them yet.
 */
public final class Registry {
    public final int slot;

    public Registry(int slot) {
        this.slot = slot;
    }
}
