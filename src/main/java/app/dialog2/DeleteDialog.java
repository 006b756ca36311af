/*
 * Delete confirmation dialog built on ControlDialog, using its own layout with a checkbox. The
 * title, the message and the checkbox's visibility depend on moveToTrash. Ticking the box updates
 * checked through CheckChangeListener, and confirm hands that flag to a Transformer listener.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

import app.callback.ControlListener;
import app.transform2.Transformer;

public final class DeleteDialog extends ControlDialog {
    public final boolean moveToTrash;
    /**
     * Starts true, so when the checkbox is hidden or never touched, confirm passes true.
     */
    public boolean checked = true;
    public CheckBox deleteCheckBox;

    public DeleteDialog(boolean moveToTrash, Context context) {
        super(context, 0);
        this.moveToTrash = moveToTrash;
    }

    @Override // app.dialog2.ControlDialog
    public final int getLayoutId() {
        return R.layout.dialog_delete;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean moveToTrash = this.moveToTrash;
        setTitle(moveToTrash ? R.string.free_delete_item : R.string.fenvaro_delete);
        setContentText(moveToTrash ? R.string.other_project_photos_selection_cabmode_menu_move_photos_to_trash : R.string.free_delete_item);
        View view = this.deleteCheckBox;
        if (view != null) {
            // The checkbox is shown only when moving to trash; otherwise it is gone and checked
            // keeps its value.
            view.setVisibility(moveToTrash ? 0 : 8);
        }
    }

    @Override
    public final void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.delete_check);
        this.deleteCheckBox = checkBox;
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        }
        super.setContentView(view);
    }

    @Override // app.dialog2.ControlDialog
    public final void confirm() {
        ControlListener controlListener = this.listener;
        if (controlListener != null) {
            boolean checked = this.checked;
            ControlListener listenerHolder = controlListener;
            // Kinds 0 to 3 ignore confirm here, unlike in ControlDialog; only a Transformer target
            // receives the checked flag.
            switch (listenerHolder.kind) {
                case 0:
                case 1:
                case 2:
                case 3:
                    return;
                default:
                    ((Transformer) listenerHolder.target).transform(Boolean.valueOf(checked));
                    return;
            }
        }
    }
}
