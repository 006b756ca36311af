/*
 * Turns Glide models into load requests, with the variant fixed by kind at construction. Glide
 * asks handles() first and calls buildLoadData() only for accepted models, so the casts in each
 * switch rely on that gate. Kinds 0 to 2 take MediaStore URIs and delegate to buildLoadDataForUri
 * and handlesUri, which switch on kind again. Kind 0 yields a File through MediaStoreFileFetcher,
 * while kinds 1 and 2 use ThumbnailFetcher with an image or video query for small targets. Any
 * other kind takes Thumbnail models.
 */
package app.loader3;

import android.content.Context;
import android.net.Uri;

import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail;
import thumbnail.ImageThumbQuery;
import thumbnail.ThumbnailFetcher;
import thumbnail.VideoThumbQuery;

public final class MediaModelLoader implements ModelLoader {
    public final Context context;
    // 0: file path, 1: image thumbnail, 2: video thumbnail, 3: Thumbnail models.
    public final int kind;

    /**
     * Kinds 0 to 2 differ only inside buildLoadDataForUri. A model of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public final LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        switch (kind){
            case 0: {
                Uri model3 = (Uri)model;

                return this.buildLoadDataForUri(model3, width, height, options);
            }
            case 1:{
                Uri model2 = (Uri)model;

                return this.buildLoadDataForUri(model2, width, height, options);
            }
            case 2:{
                Uri model1 = (Uri)model;

                return this.buildLoadDataForUri(model1, width, height, options);
            }
            default: {
                Thumbnail thumbnail = (Thumbnail)model;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thumbnail, "model");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "options");
                // The key joins path and time, so two frames of one file cache separately; for
                // example, path /v.mp4 at time 500 gives "/v.mp4_500".
                return new LoadData(new com.bumptech.glide.signature.ObjectKey(thumbnail.path + "_" + thumbnail.time), new ThumbnailFetcher(this.context, thumbnail));
            }
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (kind){
            case 0: {
                Uri model3 = (Uri)model;
                return this.handlesUri(model3);
            }
            case 1: {
                Uri model2 = (Uri)model;
                return this.handlesUri(model2);
            }
            case 2: {
                Uri model1 = (Uri)model;

                return this.handlesUri(model1);
            }
            default:{

                // Every Thumbnail model is accepted; only a null model fails, after the cast.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Thumbnail)model, "model");

                return true;
            }
        }
    }

    public final LoadData buildLoadDataForUri(Uri uri, int width, int height, com.bumptech.glide.load.Options options){
        int i;
        switch(kind){
            case 0:{
                com.bumptech.glide.signature.ObjectKey key = new com.bumptech.glide.signature.ObjectKey(uri);
                MediaStoreFileFetcher mediaStoreFileFetcher = new MediaStoreFileFetcher(this.context, uri);
                return new LoadData(key, mediaStoreFileFetcher);
            }
            case 1:{
                // Returns null, letting Glide try other loaders, when either size is
                // Integer.MIN_VALUE (Glide's original-size marker) or exceeds 512 by 384. For
                // example, 400x300 gets a thumbnail, while 1024x768 or 400x400 gets null.
                return (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384 ? null : 1) != null?
                        new LoadData(new com.bumptech.glide.signature.ObjectKey(uri), ThumbnailFetcher.create(this.context, uri, new ImageThumbQuery(this.context.getContentResolver()))):null;
            }

            default: {
                // Video thumbnails need the same size bound plus a target frame option of exactly
                // -1. A request for a specific frame, or a null option value, yields null.
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                    Long duration = (Long)options.get(com.bumptech.glide.load.resource.bitmap.VideoDecoder.TARGET_FRAME);
                    if (duration != null && duration.longValue() == -1L) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                } else {
                    i = 0;
                }

                return i != 0 ? new LoadData(new com.bumptech.glide.signature.ObjectKey(uri), ThumbnailFetcher.create(this.context, uri, new VideoThumbQuery(this.context.getContentResolver()))) : null;
            }

        }


    }

    public final boolean handlesUri(Uri uri){
        switch (kind){
            case 0:{
                return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri);
            }
            case 1:
                return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri)&&(!uri.getPathSegments().contains("video"));

            default:{
                return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
            }

        }


    }


    /**
     * Kinds 1 and 2 keep the application context, so no Activity context is held. Kind 3 rejects
     * null, and kind 0 stores the context as given.
     */
    public MediaModelLoader(Context context, int kind) {
       
        this.kind = kind;
        switch (kind) {
            case (1):
               
            context = context.getApplicationContext();
            this.context = context;
            break;

            case (2):
                this.context = context.getApplicationContext();
                break;
            case (3):
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

                this.context = context;
                break;
            default:
                this.context = context;
        }
    }
}
