/*
 * Immutable event carrying the current TimeItem, with showingDetail always true, since it is the
 * only value the constructor sets. equals, hashCode and toString cover both fields in Kotlin
 * data-class form.
 */
package app.timedetail;

import kotlin.jvm.internal.Intrinsics;

import app.media4.TimeItem;

public final class TimeDetailResumeEvent {
    public final boolean showingDetail;
    public final TimeItem currentTime;

    public TimeDetailResumeEvent(TimeItem currentTime) {
        this.showingDetail = true;
        this.currentTime = currentTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TimeDetailResumeEvent)) {
            return false;
        } else {
            TimeDetailResumeEvent event = (TimeDetailResumeEvent) other;
            if (this.showingDetail != event.showingDetail) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentTime, event.currentTime)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // With showingDetail always true, the hash works out to 31 + currentTime.hashCode().
        int showing = this.showingDetail ? 1 : 0;
        int result = showing;
        if (showing != 0) {
            result = 1;
        }

        // currentTime is dereferenced here, so a null currentTime throws NullPointerException.
        result = result * 31 + this.currentTime.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TimeDetailResumeEvent(showingDetail=");
        builder.append(this.showingDetail);
        builder.append(", currentTime=");
        builder.append(this.currentTime);
        builder.append(")");
        return builder.toString();
    }
}
