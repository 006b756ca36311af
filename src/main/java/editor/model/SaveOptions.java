package editor.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.fenvaro.simpleeditor.ProcessingService;

import config.FeatureFlags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pipeline.TaskCallback;

import processing.FinalResult;

/**
 * How an edited image is saved. Without a save path from the caller (useMediaStore) it becomes a
 * new image in the camera folder (description), registered with the media provider; with one it
 * is written straight to that path. uri is the edited source (its EXIF is carried over); width and
 * height 0 mean the bitmap's own size.
 */
public final class SaveOptions {
    public final String savePath;
    public final boolean useMediaStore;
    public Uri uri;
    public int width;
    public int height;
    public boolean saveResult;
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public int quality = 95;
    public String description;

    public SaveOptions(String savePath) {
        this.savePath = savePath;
        this.useMediaStore = TextUtils.isEmpty(savePath);
        if (!useMediaStore) {
            String lower = savePath.toLowerCase(Locale.ROOT);
            if (lower.endsWith(".png")) {
                format = Bitmap.CompressFormat.PNG;
            } else if (lower.endsWith(".webp")) {
                format = Bitmap.CompressFormat.WEBP;
            }
        }
        this.description = defaultFolder();
    }

    /**
     * The camera folder new images go to.
     */
    public static String defaultFolder() {
        String cameraDir = FeatureFlags.cameraDir;
        if (!TextUtils.isEmpty(cameraDir)) {
            return cameraDir;
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").getAbsolutePath();
    }

    /**
     * The file of a new image taken at timestamp, in description's folder.
     */
    public String buildPath(long timestamp) {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(timestamp));
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
        return new File(description, name + extension).getAbsolutePath();
    }

    /**
     * Makes sure the camera folder exists before a save.
     */
    public static void prepare(ProcessingService service) {
        File folder = new File(defaultFolder());
        if (!folder.exists() && !folder.mkdirs()) {
            Log.w("SaveOptions", "cannot create " + folder);
        }
    }

    /**
     * Writes the bitmap to savePath and tells the pipeline's callback on handler's thread: the
     * file's Uri, or onStart when writing failed.
     */
    public void saveDirect(ProcessingService service, long timestamp, Bitmap bitmap, Handler handler, FinalResult pipeline, Bitmap.CompressFormat format) {
        File file = new File(savePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean written;
        try (OutputStream out = new FileOutputStream(file)) {
            written = bitmap.compress(format, quality, out);
        } catch (IOException e) {
            Log.e("SaveOptions", "save failed: " + e.getMessage());
            written = false;
        }
        final boolean ok = written;
        final TaskCallback callback = pipeline.resultCallback;
        if (callback != null) {
            handler.post(() -> {
                if (ok) {
                    callback.onResult(Uri.fromFile(file));
                } else {
                    callback.onStart();
                }
            });
        }
    }
}
