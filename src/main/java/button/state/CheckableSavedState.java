/*
 * Parcelable view state that carries a checked flag on top of the superclass state.
 */
package button.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.c3_2;

import androidx.customview.view.AbsSavedState;

public final class CheckableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new c3_2(7);
    public boolean checked;

    public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckableSavedState.class.getClassLoader();
        }
        // Reads the int that writeToParcel writes after the super state, so the two orders must
        // match; only 1 counts as checked, and any other value restores false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
