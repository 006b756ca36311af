/*
 * Immutable set of four corner specifications for a shape, plus a shared corner of size zero.
 */
package button.state;

import shape.CornerSpec;
import shape.FixedCorner;

public final class ShapeCorners {
    public static final FixedCorner NO_CORNER = new FixedCorner(0.0f);
    public final CornerSpec topLeft;
    public final CornerSpec topRight;
    public final CornerSpec bottomLeft;
    public final CornerSpec bottomRight;

    /**
     * Parameters come in the order top-left, bottom-left, top-right, bottom-right, which differs
     * from the field order, so callers must follow it.
     */
    public ShapeCorners(CornerSpec topLeft, CornerSpec bottomLeft, CornerSpec topRight, CornerSpec bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
