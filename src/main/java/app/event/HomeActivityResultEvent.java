/*
 * Immutable value object wrapping the three arguments of an activity result. Equality first
 * compares requestCode, then resultCode, then compares the Intent null-safely. hashCode folds the
 * fields in the same order with multiplier 31.
 */
package app.event;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActivityResultEvent {
    public final Intent data;

    public final int requestCode;

    public final int resultCode;

    public HomeActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof app.event.HomeActivityResultEvent)) {
            return false;
        } else {
            app.event.HomeActivityResultEvent that = (app.event.HomeActivityResultEvent) other;
            if (this.requestCode != that.requestCode) {
                return false;
            } else if (this.resultCode != that.resultCode) {
                return false;
            } else {
                return Intrinsics.areEqual(this.data, that.data);
            }
        }
    }

    public int hashCode() {
        // Example: requestCode 2, resultCode -1 and a null Intent give (2 * 31 - 1) * 31 + 0 = 61
        // * 31 = 1891.
        return (this.requestCode * 31 + this.resultCode) * 31 + (this.data == null ? 0 : this.data.hashCode());
    }

    public String toString() {
        return "HomeActivityResultEvent(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
    }
}
