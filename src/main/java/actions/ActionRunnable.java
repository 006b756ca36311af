package actions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;

import app.callback.ErrorListener;
import app.dialog2.InputDialog;

import gallery.ai.photoeditor.R;

/**
 * Album actions started from the album pages. Kind 3 creates an album: it asks for the name, then
 * opens the picker to choose the photos that go into the new album (a folder of that name); the
 * album page refreshes when the picker returns (request code 4).
 */
public final class ActionRunnable implements Runnable {
    public final Context context;
    public final int kind;
    public final Fragment fragment;

    public ActionRunnable(Context context, int kind, Fragment fragment) {
        this.context = context;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            InputDialog dialog = new InputDialog(context);
            dialog.setTitle(R.string.cgallery_create_album);
            dialog.inputListener = new ErrorListener() {
                @Override
                public void onError(String name) {
                    if (fragment.isAdded()) {
                        Intent intent = new Intent(context, GalleryPickerActivity.class);
                        intent.putExtra("key-album-name", name.trim());
                        // 1: images and videos (AlbumPickerFragment reads 0 when the key is missing,
                        // which lists nothing).
                        intent.putExtra("args-media-type", 1);
                        fragment.startActivityForResult(intent, 4);
                    }
                }

                @Override
                public boolean validateAdUnit(String name) {
                    // A folder name: not blank and without a path separator.
                    return !TextUtils.isEmpty(name.trim()) && !name.contains("/");
                }
            };
            dialog.show();
        }
    }
}
