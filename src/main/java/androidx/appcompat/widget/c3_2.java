/*
 * Rebuilds saved view state from a Parcel for Android's Parcelable machinery. The two-argument
 * createFromParcel does the work by switching on kind, and the one-argument form forwards to it.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.state2.SavedState;

/**
 * The app's saved-state creators gathered in one class; kind picks the state class it rebuilds:
 * 7 button.state.CheckableSavedState, 8 app.state2.SavedState.
 */
public final class c3_2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public c3_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (this.kind) {
            case 7:
                return new button.state.CheckableSavedState(source, loader);
            // Every kind other than 7, not only 8, falls through to SavedState.
            default:
                return new SavedState(source, loader);
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Forwards with a null loader, so both entry points share one kind switch.
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            default:
                return new SavedState[size];
        }
    }
}
