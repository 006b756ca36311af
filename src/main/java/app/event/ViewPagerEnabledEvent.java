/*
 * Value object carrying one enabled flag for a view pager. Equal flags mean equal events, and
 * hashCode returns 1 or 0 to stay consistent with equals.
 */
package app.event;

public final class ViewPagerEnabledEvent {
    public final boolean enabled;

    public ViewPagerEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof app.event.ViewPagerEnabledEvent)) {
            return false;
        } else {
            app.event.ViewPagerEnabledEvent that = (app.event.ViewPagerEnabledEvent) other;
            return this.enabled == that.enabled;
        }
    }

    public int hashCode() {
        boolean value = this.enabled;
        return value ? 1 : 0;
    }

    public String toString() {
        return "ViewPagerEnabledEvent(enabled=" + this.enabled + ")";
    }
}
