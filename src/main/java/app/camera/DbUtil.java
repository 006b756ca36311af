/*
 * Builds the target for a new camera photo and hands it to the camera app. The file name is the
 * current time in milliseconds plus ".jpg", placed in DCIM/Camera. A MediaStore image row is
 * inserted for that name, and ACTION_IMAGE_CAPTURE is started with the row's Uri as its output. If
 * the row can't be made or no app takes the intent, a toast is shown and null is returned. When
 * the camera can't start, the inserted row is deleted first.
 */
package app.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import config.FeatureFlags;

import java.io.File;

import kotlin.Pair;

/**
 * The camera tile of the media picker: a new picture's MediaStore row in DCIM/Camera and the camera
 * app started on it (request 23, answered in the picker's onActivityResult).
 */
public final class DbUtil {
    public static final int REQUEST_CAPTURE = 23;

    private DbUtil() {
    }

    /**
     * Inserts the row, starts the camera and answers (file path, Uri), or null when no row could be
     * made or no camera app answers.
     */
    public static Pair createCameraTarget(Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            return null;
        }
        File cameraDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }
        long now = System.currentTimeMillis();
        String fileName = now + ".jpg";
        String path = new File(cameraDir, fileName).getPath();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so now = 5000 gives 5 and 5000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // With RELATIVE_PATH the MediaStore places the file by folder and display name; otherwise
        // the absolute path is given as DATA.
        if (FeatureFlags.supportsRelativePath()) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "Camera");
        } else {
            values.put(MediaStore.MediaColumns.DATA, path);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IllegalArgumentException | UnsupportedOperationException | SecurityException e) {
            // A rejected insert is treated like a null Uri, so both end in the same toast.
            uri = null;
        }
        if (uri == null) {
            Toast.makeText(context, gallery.ai.photoeditor.R.string.open_camera_error, Toast.LENGTH_SHORT).show();
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            fragment.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            // Removes the row just inserted, since no camera will write its file.
            resolver.delete(uri, null, null);
            Toast.makeText(context, "Can't find camera", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The path is built from cameraDir and fileName in both branches, so it is returned even
        // when only RELATIVE_PATH was stored.
        return new Pair(path, uri);
    }
}
