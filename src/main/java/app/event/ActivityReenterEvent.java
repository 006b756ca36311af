/*
 * Immutable value object holding a media item and the name of the fragment it came from. Two
 * events are equal when both fields are equal, compared null-safely. hashCode mixes the two field
 * hashes with the usual multiplier 31, so equal events always hash alike.
 */
package app.event;

import app.media4.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityReenterEvent {
    /**
     * Declared as Object even though the constructor only accepts a MediaItem, so equality and
     * hashing fall back to MediaItem's own equals and hashCode.
     */
    public final Object data;

    public final String fromFragment;

    public ActivityReenterEvent(MediaItem mediaItem, String fromFragment) {
        this.data = mediaItem;
        this.fromFragment = fromFragment;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof app.event.ActivityReenterEvent)) {
            return false;
        } else {
            app.event.ActivityReenterEvent that = (app.event.ActivityReenterEvent) other;
            // Intrinsics.areEqual treats two nulls as equal and never calls equals on a null, so
            // events with null fields compare without throwing.
            if (!Intrinsics.areEqual(this.data, that.data)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.fromFragment, that.fromFragment);
            }
        }
    }

    public int hashCode() {
        Object dataValue = this.data;
        int fromFragmentHash = 0;
        int dataHash;
        if (dataValue == null) {
            dataHash = 0;
        } else {
            dataHash = dataValue.hashCode();
        }

        int result = dataHash * 31;
        String fragmentValue = this.fromFragment;
        if (fragmentValue != null) {
            fromFragmentHash = fragmentValue.hashCode();
        }

        // With both fields null the result is 0 * 31 + 0 = 0.
        return result + fromFragmentHash;
    }

    public String toString() {
        return "ActivityReenterEvent(data=" + this.data + ", fromFragment=" + this.fromFragment + ")";
    }
}
