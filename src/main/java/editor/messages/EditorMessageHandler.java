/*
 * Routes Handler messages to one of six kinds of owner, chosen by the constructor that built the
 * handler and recorded in mode. Each owner is held through a weak reference, and the message's
 * what code picks the action: dialog button clicks and dismissals, progress forwarding for a
 * pipeline task, preview, save and crop-restore steps on the editor activity, starting a filter
 * task, encoding and publishing the final bitmap, and detecting when a scroll view has stopped
 * moving. Every constructor except the dialog one and the final-processor one binds to the main
 * looper. The final-processor one runs on a supplied looper and posts its result onward through
 * the processor's own handler.
 */
package editor.messages;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.fenvaro.simpleeditor.ProcessingService;
import com.fenvaro.simpleeditor.SimpleEditorActivity;
import com.fenvaro.simpleeditor.view.CropControllerView;
import com.fenvaro.simpleeditor.view.EditorScrollView;

import app.brush.BrushLayer;
import crop.CornerThumb;
import crop.CropController;
import crop.EdgeThumb;
import app.exif.ExifTag;
import app.exif.ExifWriter;
import app.editor.fragments.CropFragment;
import app.editor.fragments.FilterFragment;
import app.editor.fragments.FilterTask;
import editor.model.CropParams;
import editor.model.EffectItem;
import editor.model.SaveOptions;
import pipeline.PipelineTask;
import pipeline.ProgressListener;
import processing.DeliverResultTask;
import processing.FinalProcessor;
import processing.FinalResult;
import state.EditState;
import app.io.FileNameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class EditorMessageHandler extends Handler {
    /**
     * Weak, so a queued or delayed message does not keep the activity, fragment, view or task
     * alive; every branch except the dialog one returns without acting once the referent has been
     * cleared.
     */
    public final WeakReference target;
    /**
     * Fixed at construction: 0 dialog, 1 pipeline task, 2 activity, 3 filter fragment, 4 final
     * processor, 5 scroll view; handleMessage treats any value outside 0 to 4 as the scroll view
     * case.
     */
    public final int mode;

    public EditorMessageHandler(PipelineTask task) {
        super(Looper.getMainLooper());
        mode = 1;
        target = new WeakReference(task);
    }

    public EditorMessageHandler(FilterFragment fragment) {
        super(Looper.getMainLooper());
        mode = 3;
        target = new WeakReference(fragment);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, and it
     * throws if that thread has no looper.
     */
    public EditorMessageHandler(DialogInterface dlg) {
        super();
        mode = 0;
        target = new WeakReference(dlg);
    }

    public EditorMessageHandler(SimpleEditorActivity act) {
        super(Looper.getMainLooper());
        mode = 2;
        target = new WeakReference(act);
    }

    /**
     * Runs on the supplied looper rather than the main one, so the encoding and file writing in
     * the save branch happen on that looper's thread.
     */
    public EditorMessageHandler(Looper looper, FinalProcessor fp) {
        super(looper);
        mode = 4;
        target = new WeakReference(fp);
    }

    public EditorMessageHandler(EditorScrollView viewv) {
        super(Looper.getMainLooper());
        mode = 5;
        target = new WeakReference(viewv);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0: {
                WeakReference ref0 = target;
                // -1, -2 and -3 are the DialogInterface positive, negative and neutral button
                // codes, and for those obj carries the click listener; code 1 instead carries the
                // dialog to dismiss, and any other code is ignored.
                if (msg.what != -3 && msg.what != -2 && msg.what != -1) {
                    if (msg.what == 1) {
                        DialogInterface d = (DialogInterface) msg.obj;
                        d.dismiss();
                    }

                    return;
                }

                // The button code is passed through unchanged as the which argument, so the
                // listener sees the same value that was sent.
                Object handler1 = msg.obj;
                ((DialogInterface.OnClickListener) handler1).onClick((DialogInterface) ref0.get(), msg.what);
                return;
            }

            case 1: {
                PipelineTask task = (PipelineTask) target.get();
                if (task != null) {
                    ProgressListener listener = task.listener;
                    // Only code 1 is forwarded, with arg1 as the progress value; a task without a
                    // listener drops its updates.
                    if (listener != null && msg.what == 1) {
                        listener.onProgress(msg.arg1);
                    }
                }

                return;
            }

            case 2: {
                SimpleEditorActivity activity = (SimpleEditorActivity) target.get();
                if (activity != null) {
                    switch (msg.what) {
                        case 1:
                            // Exceptions from starting preview processing are logged here, so a
                            // failure does not escape handleMessage on the main thread.
                            try {
                                activity.startPreviewProcessing();
                            } catch (Exception ex) {
                                Log.e("TAG", "handleMessage service conn e=" + ex.getMessage());
                            }
                            break;
                        case 2: {
                            int state = SimpleEditorActivity.DEFAULT_STATE;
                            // Codes 2 and 3 differ only in the flag passed to saveImage.
                            activity.saveImage(false);
                            break;
                        }
                        case 3: {
                            int state = SimpleEditorActivity.DEFAULT_STATE;
                            activity.saveImage(true);
                            break;
                        }
                        case 4: {
                            CropFragment cropF = activity.cropFragment;
                            // The index check keeps a stale selection from reading past the ratio
                            // list; the selected ratio is set on the crop view first, then the
                            // fragment's crop state is pushed to the same view.
                            if (cropF != null && cropF.ratioItems != null) {
                                ArrayList ratios = cropF.ratioItems;
                                if (cropF.selectedIndex < ratios.size()) {
                                    CropControllerView ccv = cropF.cropView;
                                    if (ccv != null) {
                                        ccv.setCropRatio(((EffectItem) ratios.get(cropF.selectedIndex)).ratio);
                                        cropF.cropView.setCropParameter(cropF.cropState);
                                    }
                                }
                            }
                            break;
                        }
                        case 5: {
                            // Code 5 restores a saved edit state: its crop parameters go to the
                            // brush layer and the crop overlay, the overlay's frame and thumbs
                            // move to the stored rectangle, and a delayed refresh is queued.
                            EditState editState = activity.algorithmRegistry;
                            if (editState != null) {
                                BrushLayer layerv = activity.imageEditor;
                                if (layerv != null) {
                                    CropParams gp = (CropParams) editState.cropParams;
                                    layerv.setTransform(gp);
                                    CropControllerView ccv = activity.cropControllerView;
                                    if (ccv != null) {
                                        // Copied, so mapping into view coordinates below does not
                                        // change the rectangle held in the edit state.
                                        RectF cropRect = editState.cropRect == null ? null : new RectF((RectF) editState.cropRect);
                                        if (cropRect != null) {
                                            // Kept relative to the picture (CropFragment): the
                                            // overlay shows the turned picture at another size now.
                                            Matrix toView = new Matrix();
                                            // Maps the stored rectangle from UNIT_RECT space onto
                                            // the overlay's image rectangle; if UNIT_RECT spans 0
                                            // to 1 and imageRect is (100,50)-(500,350), a stored
                                            // (0.25,0.5)-(0.75,1) becomes (200,200)-(400,350).
                                            toView.setRectToRect(CropController.UNIT_RECT, ccv.imageRect, Matrix.ScaleToFit.FILL);
                                            toView.mapRect(cropRect);
                                        }
                                        CropController controller = ccv.cropModel;
                                        if (controller != null) {
                                            RectF currentRect = controller.cropRect;
                                            if (cropRect == null) {
                                                if (currentRect != null && currentRect != null) {
                                                    currentRect.set(currentRect);
                                                    EdgeThumb.updateEdges(controller.edgeThumbs, currentRect);
                                                    CornerThumb.updateCorners(controller.cornerThumbs, currentRect);
                                                }
                                            } else if (currentRect != null) {
                                                // The controller's rectangle is overwritten in
                                                // place, and the edge and corner thumbs are
                                                // recomputed from the same rectangle, so the handles
                                                // and the frame agree before the redraw.
                                                currentRect.set(cropRect);
                                                EdgeThumb.updateEdges(controller.edgeThumbs, cropRect);
                                                CornerThumb.updateCorners(controller.cornerThumbs, cropRect);
                                            }

                                            // A redraw is requested whenever the controller
                                            // exists, even when the edit state held no rectangle.
                                            ccv.invalidate();
                                        }

                                        // The stored parameters are handed to the overlay and
                                        // applied only after the frame has been repositioned.
                                        activity.cropControllerView.setCropParameter(gp);
                                        activity.cropControllerView.applyCrop();
                                    }
                                }

                                // These flags and the delayed message run whenever an edit state
                                // exists, even without a brush layer or overlay.
                                activity.keepResult = false;
                                activity.filterPending = true;
                                Handler handler = activity.handler;
                                if (handler != null) {
                                    // Removing any pending code 2 first means repeated restores
                                    // within 100 ms collapse into a single delayed message.
                                    handler.removeMessages(2);
                                    activity.handler.sendEmptyMessageDelayed(2, 100L);
                                }

                                BrushLayer layer = activity.imageEditor;
                                if (layer != null) {
                                    // Hiding the magnifier and clearing restoreDone are the final
                                    // steps of the restore.
                                    layer.showMagnifier = false;
                                }

                                activity.restoreDone = false;
                            }
                            break;
                        }
                    }
                }

                return;
            }

            case 3: {
                FilterFragment ff = (FilterFragment) target.get();
                // Code 1 starts a fresh FilterTask each time, with an empty argument array; other
                // codes are ignored.
                if (ff != null && msg.what == 1) {
                    int flag = FilterFragment.defaultFlag;
                    (new FilterTask(ff, 1)).execute(new String[0]);
                }

                return;
            }

            case 4: {
                FinalProcessor proc = (FinalProcessor) target.get();
                // Code 3 encodes the processor's final bitmap and saves it; other codes, and a
                // cleared processor, are ignored.
                if (proc != null && msg.what == 3) {
                    try {
                        FinalResult pipeline = proc.pipeline;
                        Bitmap src = pipeline.bitmap;
                        // Without a bitmap nothing is written and nothing is recycled.
                        if (src == null) {
                            return;
                        }

                        SaveOptions options = pipeline.source;
                        long timestamp = System.currentTimeMillis();
                        boolean useMediaStore = options.useMediaStore;
                        Handler h = proc.handler;
                        ProcessingService service = proc.service;
                        // When useMediaStore is false, the whole save is handed to SaveOptions
                        // after its prepare step, and the path and format handling below is
                        // skipped.
                        if (!useMediaStore) {
                            SaveOptions.prepare(service);
                            options.saveDirect(proc.service, timestamp, src, h, proc.pipeline, options.format);
                        } else {
                            // path and file are computed for both MediaStore routes; the newer
                            // route writes through a content URI and uses file only in the result
                            // it posts.
                            String path = options.buildPath(timestamp);
                            File file = new File(path);
                            int width = options.width;
                            int height = options.height;
                            HandlerThread workerThread = proc.workerThread;
                            Bitmap.CompressFormat format = options.format;
                            int quality = options.quality;
                            // Above API level 29 a pending MediaStore entry is created first,
                            // filled through a file descriptor, then published; lower levels write
                            // the file directly and register it afterwards.
                            if (Build.VERSION.SDK_INT > 29) {
                                // Write through a pending MediaStore entry, then publish it
                                ParcelFileDescriptor descriptor = null;
                                FileOutputStream stream = null;
                                try {
                                    String name = FileNameUtils.getName(path);
                                    String description = options.description;
                                    String mime;
                                    // PNG and WEBP get their own MIME types; every other format,
                                    // JPEG included, is labelled image/jpeg.
                                    switch (format) {
                                        case PNG:
                                            mime = "image/png";
                                            break;
                                        case WEBP:
                                            mime = "image/webp";
                                            break;
                                        default:
                                            mime = "image/jpeg";
                                            break;
                                    }

                                    ContentValues details = FinalProcessor.buildCameraValues(name, timestamp,
                                            description, width, height, mime);
                                    // is_pending set to 1 hides the new entry from other apps
                                    // until the write below finishes and the flag is reset to 0.
                                    details.put("is_pending", 1);
                                    Uri uri = service.getContentResolver()
                                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, details);
                                    ContentResolver resolver = service.getContentResolver();
                                    descriptor = resolver.openFileDescriptor(uri, "w", null);
                                    stream = new FileOutputStream(descriptor.getFileDescriptor());
                                    // A zero width or height in the options means the bitmap's own
                                    // size is used; for example, options of 0 by 600 with a 1200
                                    // by 900 bitmap give EXIF sizes of 1200 by 600.
                                    if (width == 0) {
                                        width = src.getWidth();
                                    }
                                    if (height == 0) {
                                        height = src.getHeight();
                                    }

                                    // Only JPEG output with a known source URI gets EXIF: tags are
                                    // read from the source image, orientation is set to 1, the
                                    // normal value, width and height tags are added, and the
                                    // writer emits the bitmap with them.
                                    if (format == Bitmap.CompressFormat.JPEG && options.uri != null) {
                                        try {
                                            ExifWriter ex = new ExifWriter();
                                            ex.readFrom(resolver.openInputStream(options.uri));
                                            ExifTag orientation = ex.createTag(ExifWriter.ORIENTATION, 1);
                                            ExifTag widthTag = ex.createTag(ExifWriter.IMAGE_WIDTH, width);
                                            ExifTag heightTag = ex.createTag(ExifWriter.IMAGE_HEIGHT, height);
                                            ex.tags.add(orientation);
                                            ex.tags.add(widthTag);
                                            ex.tags.add(heightTag);
                                            ex.write(src, stream);
                                        } catch (Exception e) {
                                            // Any exception in the EXIF route falls back to a
                                            // plain compress into the same stream.
                                            src.compress(format, quality, stream);
                                            Log.e("FinalProcessor", "IOException  =" + e.getMessage());
                                        }
                                    } else {
                                        src.compress(format, quality, stream);
                                    }

                                    // Clearing is_pending publishes the entry; the result is then
                                    // posted to the processor's handler with flag 0, and
                                    // quitSafely stops the worker thread's looper once its already
                                    // queued messages are handled.
                                    ContentValues values = new ContentValues();
                                    values.put("is_pending", Integer.valueOf(0));
                                    resolver.update(uri, values, null, null);
                                    h.post(new DeliverResultTask(proc, uri, file, 0));
                                    workerThread.quitSafely();
                                } catch (SecurityException e) {
                                    Log.e("FinalProcessor", "securityException 1= " + e.getMessage());
                                } catch (Exception e) {
                                    Log.e("FinalProcessor", "securityException 2= " + e.getMessage());
                                } finally {
                                    // The stream is closed before its descriptor; both are closed
                                    // on every outcome, and close failures are only logged.
                                    try {
                                        if (stream != null) {
                                            stream.close();
                                        }
                                        if (descriptor != null) {
                                            descriptor.close();
                                        }
                                    } catch (IOException e) {
                                        Log.e("FinalProcessor", "IOException 3= " + e.getMessage());
                                    }
                                }
                            } else {
                                try (OutputStream out = new FileOutputStream(file)) {
                                    // Zero sizes fall back to the bitmap's dimensions, as in the
                                    // newer route, but here they go straight into the media
                                    // values.
                                    int w = width == 0 ? src.getWidth() : width;
                                    int hgt = height == 0 ? src.getHeight() : height;
                                    src.compress(format, quality, out);
                                    String name = FileNameUtils.getName(path);
                                    long length = file.length();
                                    String mime;
                                    switch (format) {
                                        case PNG:
                                            mime = "image/png";
                                            break;
                                        case WEBP:
                                            mime = "image/webp";
                                            break;
                                        default:
                                            mime = "image/jpeg";
                                            break;
                                    }

                                    // The media row records name, time, byte length, path, size
                                    // and MIME type; the result is posted with flag 1, where the
                                    // pending-entry route posts 0.
                                    ContentValues values = FinalProcessor.buildMediaValues(name, timestamp, length,
                                            path, w, hgt, mime);
                                    Uri uri = service.getContentResolver()
                                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    h.post(new DeliverResultTask(proc, uri, file, 1));
                                    workerThread.quitSafely();
                                } catch (IOException e) {
                                    Log.e("FinalProcessor", "IOException e=" + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The bitmap is recycled after either save route, including when that
                        // route caught its own failure; an OutOfMemoryError skips this step and is
                        // only logged.
                        if (!src.isRecycled()) {
                            src.recycle();
                        }

                        return;
                    } catch (OutOfMemoryError e) {
                        Log.e("FinalProcessor", " e=" + e.getMessage());
                    }
                }

                return;
            }

            default: {
                // Serves mode 5 and any other mode value.
                EditorScrollView sc = (EditorScrollView) target.get();
                if (sc == null) {
                    return;
                }

                switch (msg.what) {
                    // Code 1 polls the scroll position every 200 ms: if scrollY moved since the
                    // last poll, the new value is stored and another poll is queued; if it is
                    // unchanged, the scroll has settled and scrollPending is set. For example,
                    // readings of 420, then 480, then 480 queue two more polls and stop on the
                    // third.
                    case 1:
                        // Cleared first, so it reads true only after a poll finds no movement.
                        sc.scrollPending = false;
                        int current = sc.scrollY;
                        if (current != sc.lastScrollY) {
                            sc.lastScrollY = current;
                            Handler ref = sc.scrollHandler;
                            if (ref != null) {
                                // Removing queued code 1 messages keeps a single poll chain
                                // running.
                                ref.removeMessages(1);
                                sc.scrollHandler.sendEmptyMessageDelayed(1, 200L);
                            }
                        } else {
                            sc.scrollPending = true;
                        }
                        return;
                    // Code 2 and all other codes make no change.
                    case 2:
                        int idle = EditorScrollView.initialValue;
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
