package dialog;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

import app.callback.ControlListener;
import app.callback.ErrorListener;
import app.dialog2.DeleteDialog;
import app.dialog2.InputDialog;
import app.media4.AlbumItem;
import app.media4.MediaItem;
import app.transform2.Transformer;
import gallery.ai.photoeditor.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The app's confirm and name dialogs for deleting and renaming media and albums.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    /**
     * Asks to confirm a delete. With showRecyclerCheck the dialog offers to move the items to the
     * recycle bin (checked at first) and onConfirm gets that choice; otherwise it gets true.
     */
    public static void showDeleteDialog(Context context, boolean showRecyclerCheck, Function1 onConfirm) {
        DeleteDialog dialog = new DeleteDialog(showRecyclerCheck, context);
        dialog.listener = new ControlListener((Transformer) onConfirm::invoke, 4);
        dialog.show();
    }

    /** The same delete confirmation (the multi-select bars' name for it). */
    /** SelectAlbumControlBar's name for showDeleteDialog (delete the selected albums). */
    public static void confirmDelete(Context context, boolean showRecyclerCheck, Function1 onConfirm) {
        showDeleteDialog(context, showRecyclerCheck, onConfirm);
    }

    public static void checkPermission(Context context, boolean showRecyclerCheck, Function1 onConfirm) {
        showDeleteDialog(context, showRecyclerCheck, onConfirm);
    }

    /** The same delete confirmation (the cleaner's name for it). */
    public static void showConfirmDialog(Context context, boolean showRecyclerCheck, Function1 onConfirm) {
        showDeleteDialog(context, showRecyclerCheck, onConfirm);
    }

    /**
     * Asks for a new file name (the extension is kept). onRename gets the new display name and the
     * new path beside the old file, once the name is not empty, has no '/' and is not taken.
     */
    public static void showRenameDialog(Context context, MediaItem item, Function2 onRename) {
        String name = item.displayName != null ? item.displayName : new File(String.valueOf(item.filePath)).getName();
        int dot = name.lastIndexOf('.');
        String extension = dot > 0 ? name.substring(dot) : "";
        File parent = item.filePath != null ? new File(item.filePath).getParentFile() : null;
        showNameDialog(context, dot > 0 ? name.substring(0, dot) : name, extension, parent, onRename);
    }

    /** Asks for a new album name; onRename gets the name and the album folder's new path. */
    public static void confirmRename(Context context, AlbumItem album, Function2 onRename) {
        String path = album.albumPath;
        File parent = path != null ? new File(path).getParentFile() : null;
        showNameDialog(context, album.getDisplayName(context), "", parent, onRename);
    }

    private static void showNameDialog(Context context, String current, String extension, File parent, Function2 onRename) {
        InputDialog dialog = new InputDialog(context);
        dialog.setTitle(R.string.cgallery_rename);
        dialog.inputView.setText(current);
        dialog.inputView.setSelection(dialog.inputView.getText().length());
        dialog.inputListener = new ErrorListener() {
            @Override
            public void onError(String input) {
                String newName = input.trim() + extension;
                File target = parent != null ? new File(parent, newName) : new File(newName);
                onRename.invoke(newName, target.getPath());
            }

            @Override
            public boolean validateAdUnit(String input) {
                String newName = input.trim() + extension;
                boolean valid = !input.trim().isEmpty() && input.indexOf('/') < 0
                        && !input.trim().equals(current) && (parent == null || !new File(parent, newName).exists());
                if (!valid) {
                    Toast.makeText(context, R.string.cgallery_rename_invalid, Toast.LENGTH_SHORT).show();
                }
                return valid;
            }
        };
        dialog.show();
    }
}
