/*
 * Runs one of three jobs on a background thread, picked by the mode each constructor sets, with
 * target holding the object the job works for. Mode 0 reads the editor's image size and free
 * memory to set the largest edit size, then resets the editor's tools, crop and loading state on
 * the main thread. Mode 1 waits briefly for pending signals, builds a URI from the DelayedAction's
 * request and loads the resulting string into its WebView. Mode 2 returns a bitmap from the
 * soft-reference cache, a local file or a download, and hands it to a BitmapCallback.
 */
package editor;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.webkit.WebView;

import androidx.appcompat.widget.u;

import com.fenvaro.simpleeditor.SimpleEditorActivity;
import com.fenvaro.simpleeditor.view.CropControllerView;
import com.google.android.gms.internal.ads.h8_2;
import com.google.android.gms.internal.ads.i8_2;
import com.google.android.gms.internal.ads.xe_2;
import com.google.android.material.datepicker.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import logging.AdLog;
import adview.DelayedAction;
import editor.model.CropRatio;
import app.brush.BrushLayer;
import crop.CropController;
import imageloader.BitmapCache;
import imageloader.BitmapCallback;
import utils.CoroutineLauncher;

public final class BackgroundTask extends AsyncTask {
    /**
     * Selects the branch in both doInBackground and onPostExecute: 0 comes from the activity
     * constructor, 1 from the DelayedAction one and 2 from the BitmapCallback one; any value other
     * than 0 or 1 takes the bitmap branch.
     */
    public final int mode;
    /**
     * Receiver of the work, cast to the type that matches mode; in the bitmap mode it is set to
     * null after the callback runs, so the bitmap is delivered at most once.
     */
    public Object target;

    /**
     * Mode 1: the DelayedAction supplies the pending signals, the request, the context and the
     * WebView used below.
     */
    public BackgroundTask(DelayedAction action) {
        super();
        this.mode = 1;
        this.target = action;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int i = this.mode;
        Bitmap bitmap = null;
        if (i == 0) {
            SimpleEditorActivity imageActivity = (SimpleEditorActivity) this.target;
            // Measures the source image first, so imageWidth and imageHeight are set before they
            // feed the size limit.
            imageActivity.readImageSize(imageActivity, imageActivity.sourceUri);
            ActivityManager activityManager = (ActivityManager) ((SimpleEditorActivity) this.target).getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // availMem is in bytes, so dividing by 1024 twice gives megabytes: 536870912 bytes
            // becomes 512, and the cast drops any fraction.
            int availMemMb = (int) ((((float) memoryInfo.availMem) / 1024.0f) / 1024.0f);
            SimpleEditorActivity editorActivity = (SimpleEditorActivity) this.target;
            editorActivity.maxEditSize = CoroutineLauncher.computeMaxEditSize(
                    editorActivity.screenWidth,
                    editorActivity.imageWidth,
                    editorActivity.imageHeight,
                    editorActivity.performanceLevel, availMemMb);
            // The null result passes unchanged through the String cast in onPostExecute.
            return null;
        } else if (i != 1) {
            // params must be a String array: element 0 is the local file path and also the cache
            // key, and element 1 is the URL used when that file cannot be decoded.
            HashMap hashMap = BitmapCache.cache;
            if (hashMap.containsKey(((String[]) params)[0])) {
                SoftReference softReference = (SoftReference) hashMap.get(((String[]) params)[0]);
                if (softReference != null) {
                    bitmap = (Bitmap) softReference.get();
                }
                if (bitmap != null) {
                    return bitmap;
                }
                // A key whose soft reference was cleared, or which holds null, is removed so the
                // entry is rebuilt below.
                hashMap.remove(((String[]) params)[0]);
            }
            String localPath = ((String[]) params)[0];
            Bitmap decodeFile;
            if (new File(localPath).exists()) {
                // An OutOfMemoryError while decoding is handled like a missing file, which sends
                // control to the download path.
                try {
                    decodeFile = BitmapFactory.decodeFile(localPath, new BitmapFactory.Options());
                } catch (OutOfMemoryError e) {
                    decodeFile = null;
                }
            } else {
                decodeFile = null;
            }
            if (decodeFile == null) {
                String url = ((String[]) params)[1];
                String targetPath = ((String[]) params)[0];
                File file = new File(targetPath);
                InputStream inputStream = null;
                OutputStream fileOutputStream = null;
                try {
                    inputStream = new URL(url).openConnection().getInputStream();
                    byte[] buffer = new byte[1024];
                    // The download is copied 1024 bytes at a time into a .tmp sibling and renamed
                    // only after the stream ends, so a failed download never leaves a partial file
                    // at the final path.
                    fileOutputStream = new FileOutputStream(targetPath + ".tmp");
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read != -1) {
                            fileOutputStream.write(buffer, 0, read);
                        } else {
                            fileOutputStream.close();
                            new File(targetPath + ".tmp").renameTo(file);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed here whatever happened; closing the output again
                    // after the rename has no effect on a FileOutputStream.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
                String downloadedPath = ((String[]) params)[0];
                if (new File(downloadedPath).exists()) {
                    try {
                        decodeFile = BitmapFactory.decodeFile(downloadedPath, new BitmapFactory.Options());
                    } catch (OutOfMemoryError ignored) {
                    }
                }
            }
            // A null result is cached too; the next lookup finds the reference empty, removes it
            // and tries again.
            BitmapCache.cache.put(((String[]) params)[0], new SoftReference(decodeFile));
            return decodeFile;
        } else {
            // Waits at most 1000 ms for the pending signals; on interruption, failure or timeout
            // the error is logged and signals keeps its earlier value, which may be null.
            try {
                ((DelayedAction) this.target).signals =
                        (h8_2) ((DelayedAction) this.target).pendingSignals.get(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | ExecutionException e) {
                AdLog.error("", e);
            } catch (TimeoutException e) {
                AdLog.error("", e);
            }
            DelayedAction delayedAction = (DelayedAction) this.target;
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("https://").appendEncodedPath((String) xe_2.d.m());
            u request = delayedAction.request;
            // The fixed parameters query, pubId and mappver come first, followed by every entry of
            // the request's extra map in the map's key order.
            builder.appendQueryParameter("query", (String) request.u);
            builder.appendQueryParameter("pubId", (String) request.s);
            builder.appendQueryParameter("mappver", (String) request.w);
            Map map = (Map) request.t;
            for (String key : (Set<String>) map.keySet()) {
                builder.appendQueryParameter(key, (String) map.get(key));
            }
            Uri uri = builder.build();
            h8_2 signals = delayedAction.signals;
            // When signals are present the URI is replaced by the result of h8_2.c; if that throws
            // i8_2, the unchanged URI is kept.
            if (signals != null) {
                try {
                    uri = h8_2.c(uri, signals.b.e(delayedAction.context));
                } catch (i8_2 e) {
                    AdLog.error("Unable to process ad data", e);
                }
            }
            String baseUrl = delayedAction.getBaseUrl();
            final String encodedQuery = uri.getEncodedQuery();
            // The string built from the base URL, "#" and the encoded query is the one that
            // onPostExecute loads into the WebView.
            return f_2.x(baseUrl, "#", encodedQuery);
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // AsyncTask runs this on the main thread after doInBackground, so the view changes below
        // happen there.
        int i = this.mode;
        if (i == 0) {
            super.onPostExecute((String) obj);
            SimpleEditorActivity activity = (SimpleEditorActivity) this.target;
            // Marks the controller idle, then starts the preview for the newly sized image.
            activity.editorController.busy = false;
            activity.startPreviewProcessing();
            SimpleEditorActivity loadingActivity = (SimpleEditorActivity) this.target;
            // 8 is View.GONE; while a restore is pending, the loading bar is left as it is.
            if (!loadingActivity.restoreDone) {
                loadingActivity.loadingBar.setVisibility(8);
            }
            CropControllerView cropControllerView = ((SimpleEditorActivity) this.target).cropControllerView;
            CropController cropController = cropControllerView.cropModel;
            // When a crop model exists, the ratio is reset to Free on both the view and the model,
            // and invalidate redraws the frame.
            if (cropController != null) {
                cropControllerView.cropRatio = CropRatio.Free;
                cropController.applyRatio(CropRatio.Free);
                cropControllerView.invalidate();
            }
            SimpleEditorActivity toolActivity = (SimpleEditorActivity) this.target;
            toolActivity.filterPending = false;
            // Tool mode 0, with gestures enabled and white balance mode off, returns the editor to
            // its default tool state.
            toolActivity.currentToolMode = 0;
            toolActivity.gestureLayout.setCanOperate(true);
            ((SimpleEditorActivity) this.target).editorView.setWBalanceMode(false);
            SimpleEditorActivity brushActivity = (SimpleEditorActivity) this.target;
            BrushLayer brushLayer = brushActivity.imageEditor;
            if (brushLayer != null) {
                brushLayer.showMagnifier = true;
            }
            Handler handler = brushActivity.handler;
            if (handler != null && brushLayer != null && brushActivity.restoreDone) {
                // Removing message 5 first keeps only one pending, which the new layer sends once
                // the picture reaches it (setSourceBitmap). restoreDone
                // is then cleared so this happens once per restore.
                handler.removeMessages(5);
                brushLayer.restoreOnArrival = true;
                ((SimpleEditorActivity) this.target).restoreDone = false;
            }
        } else if (i != 1) {
            // The bitmap is null when neither the file nor the download could be decoded, and the
            // callback receives it either way.
            Bitmap bitmap = (Bitmap) obj;
            BitmapCallback callback = (BitmapCallback) this.target;
            if (callback != null) {
                callback.onBitmapLoaded(bitmap);
                this.target = null;
            }
        } else {
            String str = (String) obj;
            WebView webView = ((DelayedAction) this.target).webView;
            // Nothing is loaded if the WebView is gone or no string was built.
            if (webView != null && str != null) {
                webView.loadUrl(str);
            }
        }
    }

    /**
     * Mode 0: sizes the image in the background, then resets the editor UI.
     */
    public BackgroundTask(SimpleEditorActivity simpleEditorActivity) {
        super();
        this.mode = 0;
        this.target = simpleEditorActivity;
    }

    /**
     * Mode 2: call execute with the local path and the URL; the decoded bitmap goes to the
     * callback.
     */
    public BackgroundTask(BitmapCallback callback) {
        super();
        this.mode = 2;
        this.target = callback;
    }
}
