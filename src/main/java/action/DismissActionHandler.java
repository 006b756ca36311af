package action;

import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import app.detail.DetailBaseFragment;

/**
 * What a detail screen does when one of its dialogs closes, picked by kind: 5 shows the current
 * item again (a video starts playing again).
 */
public final class DismissActionHandler implements DialogInterface.OnDismissListener, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Fragment fragment;

    public DismissActionHandler(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            default:
                if (this.fragment instanceof DetailBaseFragment && this.fragment.isAdded()) {
                    ((DetailBaseFragment) this.fragment).showCurrentItem();
                }
        }
    }

    /**
     * The simple detail screens' "more" popup (ViewActionDelegate onMoreClick 1 and 3,
     * menu_camera_simple_detail_more): its rename entry asks for a new name for the current item
     * and hands it to RenameHandler (1: the photo screen, 2: the camera screen).
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != gallery.ai.photoeditor.R.id.cgallery_detail_action_rename
                || !(this.fragment instanceof DetailBaseFragment)) {
            return false;
        }
        int target = this.fragment instanceof app.photo.detail.CameraSimpleDetailFragment ? 1 : 2;
        app.album2.RenameHandler.askNewName(this.fragment, ((DetailBaseFragment) this.fragment).getCurrentItem(), target);
        return true;
    }
}
