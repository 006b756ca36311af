/*
 * Drives the final save step. It forwards pipeline progress to the FinalResult's request handler
 * and, at completion, posts work to an EditorMessageHandler running on its own HandlerThread. It
 * also builds MediaStore-style ContentValues for a saved image, either with a file path and size
 * or with a relative path under DCIM.
 */
package processing;

import android.content.ContentValues;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.fenvaro.simpleeditor.ProcessingService;

import editor.messages.EditorMessageHandler;

import pipeline.LoadStage;
import pipeline.ProgressListener;

public final class FinalProcessor implements ProgressListener {
    private static final String TAG = "FinalProcessor";
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs
     * this object, and that thread must have one.
     */
    public final Handler handler = new Handler();
    public final EditorMessageHandler messageHandler;
    public final FinalResult pipeline;
    public final ProcessingService service;
    public final HandlerThread workerThread;

    public FinalProcessor(FinalResult finalResult, ProcessingService processingService) {
        LoadStage loadStage = LoadStage.Preview;
        this.pipeline = finalResult;
        this.service = processingService;
        HandlerThread handlerThread = new HandlerThread("FinalProcessor");
        this.workerThread = handlerThread;
        handlerThread.start();
        // getLooper needs the thread started first; for a thread that is not alive, it returns
        // null.
        this.messageHandler = new EditorMessageHandler(handlerThread.getLooper(), this);
    }

    public static ContentValues buildMediaValues(String title, long dateTaken, long size, String dataPath, int width, int height, String mimeType) {
        // Sized for the nine keys put below. The display name extension follows mimeType, compared
        // ignoring case: png or image/png gives .png, webp or image/webp gives .webp, and anything
        // else gives .jpg. mimeType must not be null.
        ContentValues contentValues = new ContentValues(9);
        contentValues.put("title", title);
        if (!mimeType.equalsIgnoreCase("png") && !mimeType.equalsIgnoreCase("image/png")) {
            if (!mimeType.equalsIgnoreCase("webp") && !mimeType.equalsIgnoreCase("image/webp")) {
                contentValues.put("_display_name", title + ".jpg");
            } else {
                contentValues.put("_display_name", title + ".webp");
            }
        } else {
            contentValues.put("_display_name", title + ".png");
        }
        contentValues.put("datetaken", Long.valueOf(dateTaken));
        contentValues.put("mime_type", mimeType);
        // Orientation is always stored as 0.
        contentValues.put("orientation", (Integer) 0);
        contentValues.put("_data", dataPath);
        contentValues.put("_size", Long.valueOf(size));
        contentValues.put("width", Integer.valueOf(width));
        contentValues.put("height", Integer.valueOf(height));
        return contentValues;
    }

    public static ContentValues buildCameraValues(String title, long dateTaken, String path, int width, int height, String mimeType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        if (!mimeType.equalsIgnoreCase("png") && !mimeType.equalsIgnoreCase("image/png")) {
            if (!mimeType.equalsIgnoreCase("webp") && !mimeType.equalsIgnoreCase("image/webp")) {
                contentValues.put("_display_name", title + ".jpg");
            } else {
                contentValues.put("_display_name", title + ".webp");
            }
        } else {
            contentValues.put("_display_name", title + ".png");
        }
        contentValues.put("datetaken", Long.valueOf(dateTaken));
        contentValues.put("mime_type", mimeType);
        contentValues.put("orientation", (Integer) 0);
        // A null or empty path falls back to DCIM/Camera.
        if (TextUtils.isEmpty(path)) {
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM + "/Camera");
        } else {
            try {
                // Keeps the path from its first DCIM onward; for example,
                // /storage/emulated/0/DCIM/Edits becomes DCIM/Edits. For a path without DCIM,
                // indexOf returns -1, substring throws, and the catch falls back to DCIM/Camera.
                contentValues.put("relative_path", path.substring(path.indexOf("DCIM")));
            } catch (Exception e) {
                Log.e(TAG, "The incoming path is not recognized! e=" + e.getMessage());
                contentValues.put("relative_path", Environment.DIRECTORY_DCIM + "/Camera");
            }
        }
        contentValues.put("width", Integer.valueOf(width));
        contentValues.put("height", Integer.valueOf(height));
        return contentValues;
    }

    @Override // pipeline.ProgressListener
    public final void onProgress(int progress) {
        FinalResult finalResult = this.pipeline;
        if (progress == 100) {
            Handler handler = finalResult.request;
            if (handler != null) {
                handler.obtainMessage(1, 100, 0).sendToTarget();
            }
            this.messageHandler.obtainMessage(2).sendToTarget();
            return;
        }
        Handler handler2 = finalResult.request;
        if (handler2 != null) {
            handler2.obtainMessage(1, progress, 0).sendToTarget();
        }
    }
}
