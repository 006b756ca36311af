/*
 * Value object carrying a selection count and a select-all flag. Equality compares size first and
 * then the flag. hashCode follows the 31-multiplier scheme over both fields.
 */
package app.event;

public final class SelectSizeChangeEvent {
    public final int size;
    public final boolean selectAll;

    public SelectSizeChangeEvent(int size, boolean selectAll) {
        this.size = size;
        this.selectAll = selectAll;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof app.event.SelectSizeChangeEvent)) {
            return false;
        } else {
            app.event.SelectSizeChangeEvent that = (app.event.SelectSizeChangeEvent) other;
            if (this.size != that.size) {
                return false;
            } else {
                return this.selectAll == that.selectAll;
            }
        }
    }

    public int hashCode() {
        int sizeValue = this.size;
        boolean selected = this.selectAll;
        // Example: size 3 with selectAll true gives 3 * 31 + 1 = 94, and with selectAll false it
        // gives 93.
        return (sizeValue * 31 + (selected ? 1 : 0));
    }

    public String toString() {
        return "SelectSizeChangeEvent(size=" + this.size + ", selectAll=" + this.selectAll + ")";
    }
}
