/*
 * Value object carrying a single select-mode flag. Two events are equal exactly when their flags
 * match, and hashCode returns 1 for true and 0 for false.
 */
package app.event;

public final class SelectModeEvent {
    public final boolean inSelectMode;

    public SelectModeEvent(boolean inSelectMode) {
        this.inSelectMode = inSelectMode;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof app.event.SelectModeEvent)) {
            return false;
        } else {
            app.event.SelectModeEvent that = (app.event.SelectModeEvent) other;
            return this.inSelectMode == that.inSelectMode;
        }
    }

    public int hashCode() {
        boolean value = this.inSelectMode;
        return value ? 1 : 0;
    }

    public String toString() {
        return "SelectModeEvent(inSelectMode=" + this.inSelectMode + ")";
    }
}
