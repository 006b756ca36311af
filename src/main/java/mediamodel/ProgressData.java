/*
 * A progress record whose identity, as seen by equals, hashCode and toString, is the total alone.
 */
package mediamodel;

/**
 * Only totalCount is fixed. The started, completed and finished fields track progress as it
 * changes.
 */
public final class ProgressData {
    public final int totalCount;
    public boolean started;
    public int completed;
    public boolean finished;

    public ProgressData(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProgressData)) {
            return false;
        } else {
            ProgressData data = (ProgressData)other;
            // Two instances with equal totals compare equal even when completed or finished
            // differ, so sets and maps treat an advanced instance and a fresh one with the same
            // total as one key.
            return this.totalCount == data.totalCount;
        }
    }

    public int hashCode() {
        return this.totalCount;
    }

    public String toString() {
        return new StringBuilder("ProgressData(totalCount=").append(this.totalCount).append(")").toString();
    }
}
