/*
 * Runs preview jobs one at a time on a dedicated HandlerThread: each message names a registered
 * ThumbnailLoader stage by its what code and carries a PreviewResult. Version 2 jobs run a filter
 * chain over the stage's bitmap at cachedCount; version 1 jobs load the image through Glide and
 * move it to the front of the stage's bitmap cache. Every handled message, failed or skipped ones
 * included, ends with a reply on the stage's resultQueue.
 */
package pipeline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.bumptech.glide.RequestBuilder;
import com.fenvaro.simpleeditor.filter.ImageFilter;

import editor.CachedBitmap;
import editor.model.FilterConfig;
import pool.LifecycleRegistry;
import processing.PreviewResult;
import processing.ThumbnailLoader;
import com.bumptech.glide.request.RequestFutureTarget;
import ui.animation.SaturationFilter;
import thumbnails.Thumbnail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ExecutionException;

public final class ImagePipeline implements Handler.Callback {

    /**
     * Started in the constructor; its looper drives handleMessage, so all jobs run serially on it.
     */
    public HandlerThread thread = null;
    public Handler handler = null;
    /**
     * Maps a message's what code to its ThumbnailLoader; a stage must be put here before any
     * message with that code is sent, or the lookup below yields null.
     */
    public final HashMap tasks = new HashMap();
    public final SaturationFilter processor = new SaturationFilter(1,this);

    public ImagePipeline() {
        thread = new HandlerThread("Pipeline", -2);
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    @Override
    public final boolean handleMessage(Message message) {

        PreviewResult task = (PreviewResult) message.obj;
        ThumbnailLoader stage = (ThumbnailLoader) tasks.get(message.what);
        CachedBitmap resultBitmap = null;

        // The job leaves the stage's pending results before any work, so it is dropped even when
        // already marked done.
        stage.results.remove(task);

        // A job already marked done skips all work and still gets a reply, with a null bitmap.
        if (!task.done) {

            try {
                    CachedBitmap previewBitmap = stage.processor.get(task);
                    resultBitmap = previewBitmap;

                    // Any version other than 1 or 2 returns the stage's entry untouched.
                    int type = task.version;

                    // 类型2：在缓存的原图上叠加滤镜；类型1：通过 Glide 加载原图
                    if (type == 2) {
                        // 获取原本的内容图
                        CachedBitmap thumbnail = stage.processor.getAt(stage.processor.cachedCount);
                        if (thumbnail != null) {
                            // 读起预览内容
                            Bitmap result = thumbnail.obtainBitmap();
                            ArrayList<Thumbnail> filters = task.thumbnails;
                            // Each listed thumbnail's key selects a filter from
                            // stage.encoder.filters and its value is that filter's config; each
                            // output feeds the next filter in list order, and the entry's bitmap
                            // is replaced only when both the base bitmap and the list exist.
                            if (result != null && filters != null) {
                                for (Thumbnail entry : filters) {
                                    ImageFilter filter = (ImageFilter) stage.encoder.filters.get((Class) entry.key);
                                    result = filter.apply(result, (FilterConfig) entry.value);
                                }

                                previewBitmap.bitmap = result;
                            }
                        }
                    } else if (type == 1){

                        // SIZE_ORIGINAL in both dimensions asks Glide for the full-size image;
                        // get() on this future blocks this worker thread until the load finishes
                        // or fails.
                        RequestFutureTarget<Bitmap> future = new RequestFutureTarget<>(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);

                        RequestBuilder request = stage.requestBuilder.load(task
                                .uri)
                                .apply(stage.requestOptions).clone();

                        request.addListener(future).into(future);

                        Bitmap target ;

                        try {
                            // The loaded bitmap is drawn into a new ARGB_8888 bitmap of the same
                            // size, and that copy, not Glide's bitmap, is stored on the cache
                            // entry.
                            target = Bitmap.createBitmap(future.get().getWidth(), future.get().getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(target);
                            canvas.drawBitmap(future.get(), 0, 0, null);

                            previewBitmap.bitmap = target;

                            // recycled marks an entry already placed at the head of the cache, so
                            // only its first successful load reorders the list.
                            if (!previewBitmap.recycled) {

                                int index = stage.processor.cachedCount;// 先缓存后边的列表，获取index后边的图片
                                ArrayList bitmapList = stage.processor.cache;
                                LifecycleRegistry register = stage.processor.registry;


                                // With five entries and cachedCount 2, entries 2 to 4 are kept in
                                // order, entries 0 and 1 are cached and released, and the list
                                // becomes those three; the new preview then goes in front.
                                if (index != 0) {
                                    // 存储缓存后面的图片
                                    Vector vector = new Vector();
                                    // 存储缓存后面的数据
                                    for (int i = stage.processor.cachedCount; i < bitmapList.size(); i++) {
                                        CachedBitmap cached = stage.processor.getAt(i);
                                        vector.add(cached);
                                    }
                                    // 回收前面的数据
                                    for (int i = 0; i < stage.processor.cachedCount; i++) {
                                        CachedBitmap cached = stage.processor.getAt(i);
                                        if (cached != null) {
                                            cached.cacheBitmap();
                                            register.release(cached);
                                        }
                                    }

                                    // 将已经缓存的数据放至index前面
                                    bitmapList.clear();
                                    bitmapList.addAll(0, vector);
                                    // 将已经缓存的位置index设为0
                                    stage.processor.cachedCount = 0;
                                }

                                previewBitmap.recycled = true;
                                // 直接从大小图集合的起始处添加
                                bitmapList.add(0, previewBitmap);
                                // 破除绑定，不回收这个原本的预览图。
                                ((SparseArray) register.bitmaps).remove(previewBitmap.hashCode());
                                // 设置缓存位置大小图为0开始
                                stage.processor.cachedCount = 0;
                            }
                        } catch (ExecutionException e) {
                            // A failed load replies with null rather than a partly filled entry.
                            e.printStackTrace();
                            Log.e("PreviewProcessTask", "ExecutionException e=" + e.getMessage());
                            resultBitmap = null;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Log.e("PreviewProcessTask", "InterruptedException e=" + e.getMessage());
                            resultBitmap = null;
                        } catch (Exception e) {
                            Log.e("PreviewProcessTask", "Exception e=" + e.getMessage());
                            resultBitmap = null;
                        }
                    }
            }
            catch (OutOfMemoryError e) {
                // Running out of memory in either branch drops the result to null and requests a
                // collection before the reply is sent.
                System.gc();
                resultBitmap = null;
            }
        }

        // Replies always carry the Preview level, 3, as their what code and 1 as arg1, whichever
        // job version ran.
        int type = LoadStage.Preview.level;

        Handler queue = stage.resultQueue;

        Message msg = queue.obtainMessage(type);

        msg.obj = resultBitmap;
        msg.arg1 = 1;
        queue.sendMessage(msg);


        // Returning true stops the Handler from passing the message on to its own handleMessage.
        return true;
    }
}
