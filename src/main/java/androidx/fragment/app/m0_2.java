package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.album.picker.AlbumPickerFragment;
import app.album2.AlbumListFragment;

/**
 * The R8-merged back-press callback of the album screens, starting disabled. kind 1: an album list
 * (AlbumListFragment) leaves select mode; kind 2: the album picker (AlbumPickerFragment) closes
 * its open child picker.
 */
public final class m0_2 extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public m0_2(int kind, Object owner) {
        super(false);
        this.kind = kind;
        this.owner = owner;
    }

    /** The callers' short name for setEnabled. */
    public final void a(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 1:
                ((AlbumListFragment) this.owner).postRefresh();
                return;
            default:
                ((AlbumPickerFragment) this.owner).exitChildPicker();
        }
    }
}
