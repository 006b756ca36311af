/*
 * Value object whose constructor always sets expanded to true. As a result, every instance equals
 * every other instance, and hashCode always returns 1.
 */
package app.event;

public final class HomeAppbarExpandEvent {
    public final boolean expanded;

    public HomeAppbarExpandEvent() {
        this.expanded = true;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof app.event.HomeAppbarExpandEvent)) {
            return false;
        } else {
            app.event.HomeAppbarExpandEvent that = (app.event.HomeAppbarExpandEvent) other;
            return this.expanded == that.expanded;
        }
    }

    public int hashCode() {
        boolean value = this.expanded;
        // A boolean hashes as 1 or 0 here, matching the field-only equality above.
        return value ? 1 : 0;
    }

    public String toString() {
        return "HomeAppbarExpandEvent(expanded=" + this.expanded + ")";
    }

}
