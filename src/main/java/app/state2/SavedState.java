/*
 * Saves one boolean alongside the superclass view state; writeToParcel writes the super state then
 * the flag as 1 or 0, and the Parcel constructor reads them back in that order.
 */
package app.state2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.c3_2;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new c3_2(8);

    public boolean enabled;

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        enabled = source.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getSuperState(), flags);
        out.writeInt(enabled ? 1 : 0);
    }
}
