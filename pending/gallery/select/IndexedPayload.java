/*
 * Immutable pair of an int type tag and an arbitrary payload object.
 */
package gallery.select;

public final class IndexedPayload implements zb.c_2 {
    public final int type;
    public final Object payload;

    public IndexedPayload(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
