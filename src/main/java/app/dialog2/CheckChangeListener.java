/*
 * Relays a compound button's checked changes to one of two targets, chosen by action. With 0 the
 * new state is stored in a DeleteDialog's checked field; with any other value it is passed on to
 * the listener that a Chip keeps internally. That internal listener is looked up by reflection on
 * every event, so nothing is cached between calls.
 */
package app.dialog2;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    // 0: target is a DeleteDialog, any other value: target is a Chip
    public final int action;
    public final KeyEvent.Callback target;

    public CheckChangeListener(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
        KeyEvent.Callback callback = this.target;
        // The target is cast to the type the action implies, so pairing action 0 with a Chip, or
        // any other action with a DeleteDialog, throws ClassCastException here.
        switch (action) {
            case 0:
                DeleteDialog deleteDialog = (DeleteDialog) callback;
                Intrinsics.checkNotNullParameter(deleteDialog, "this$0");
                deleteDialog.checked = isChecked;
                return;
            default:
                Chip chip = (Chip) callback;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = internalListener(chip);
                // When the field cannot be read or holds no listener, the event is dropped
                // silently.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }

    /**
     * The listener a Chip keeps for its own use (material's onCheckedChangeListenerInternal), or
     * null when none is set or it cannot be read.
     */
    private static CompoundButton.OnCheckedChangeListener internalListener(Chip chip) {
        try {
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            // Lets get read the field whatever its access modifier; any reflective failure, such
            // as the field not existing, falls to the catch and yields null.
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
