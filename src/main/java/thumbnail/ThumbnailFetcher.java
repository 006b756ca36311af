/*
 * Glide DataFetcher with two modes, chosen by which constructor runs. Kind 0, built through
 * create, looks up a thumbnail file path for a content Uri and opens that file. It wraps the
 * stream in an ExifOrientationStream when an orientation can be read from the original Uri. Kind 1
 * uses MediaMetadataRetriever to grab a video frame at the Thumbnail's time, scaled to the
 * Thumbnail's size with the video's rotation taken into account. The retriever field holds the
 * retriever for kind 1 and the opened stream for kind 0, and cancel and cleanup release it
 * according to kind.
 */
package thumbnail;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.ExifOrientationStream;
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail;

import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ThumbnailFetcher implements com.bumptech.glide.load.data.DataFetcher {
    /**
     * 0 means data is a Uri and source a ThumbStreamParams; 1 means data is a Context and source a
     * Thumbnail.
     */
    public final int kind;
    public final Object data;
    public final Object source;
    /**
     * Not final because kind 0 stores its opened stream here in loadData so cleanup can close it;
     * for kind 0 it is null until then.
     */
    public AutoCloseable retriever;

    /**
     * Reads the first column of the lookup's first row as a file path. A SecurityException is
     * logged and treated the same as no path.
     */
    public final InputStream openThumbStream() throws FileNotFoundException {
        ThumbStreamParams p = (ThumbStreamParams) source;
        Uri q = (Uri) data;
        Cursor query = null;
        String fileStr = null;
        try {
            query = p.query.query(q);
            if (query != null && query.moveToFirst()) {
                fileStr = query.getString(0);
            }
        } catch (SecurityException e) {
            if (Log.isLoggable("ThumbStreamOpener", 3)) {
                Log.d("ThumbStreamOpener", "Failed to query for thumbnail for Uri: " + q, e);
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
        InputStream thumbStream = null;
        // The file is opened only if it exists and is non-empty. Otherwise null is returned and no
        // orientation is read.
        if (!TextUtils.isEmpty(fileStr)) {
            File fileIn = new File(fileStr);
            if (fileIn.exists() && 0L < fileIn.length()) {
                Uri fileUri = Uri.fromFile(fileIn);
                try {
                    // A NullPointerException here becomes a FileNotFoundException, so loadData
                    // reports it through onLoadFailed.
                    thumbStream = p.resolver.openInputStream(fileUri);
                } catch (NullPointerException e) {
                    FileNotFoundException f = new FileNotFoundException("NPE opening uri: " + q + " -> " + fileUri);
                    f.initCause(e);
                    throw f;
                }
            }
        }
        int orientation = -1;
        if (thumbStream != null) {
            InputStream inputStream = null;
            try {
                // Orientation is read from the original Uri, not the thumbnail file. Any failure
                // leaves it at -1, and the thumbnail stream is then returned unwrapped.
                inputStream = p.resolver.openInputStream(q);
                orientation = ImageHeaderParserUtils.getOrientation(p.parsers, inputStream, p.arrayPool);
            } catch (IOException | NullPointerException e) {
                if (Log.isLoggable("ThumbStreamOpener", 3)) {
                    Log.d("ThumbStreamOpener", "Failed to open uri: " + q, e);
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return orientation != -1 ? new ExifOrientationStream(thumbStream, orientation) : thumbStream;
    }

    public ThumbnailFetcher(Context context, Thumbnail thumbnail) {
        this.kind = 1;
        this.data = context;
        this.source = thumbnail;
        // The retriever is created here and has to be released by cancel or cleanup.
        this.retriever = new MediaMetadataRetriever();
    }

    /**
     * Uses the array pool and registered header parsers from the app's Glide instance, so
     * orientation parsing shares Glide's buffers and parsers.
     */
    public static ThumbnailFetcher create(Context context, Uri uri, ThumbnailLookup query) {
        ArrayPool arrayPool = com.bumptech.glide.Glide.get(context).getArrayPool();
        ThumbStreamParams p = new ThumbStreamParams(com.bumptech.glide.Glide.get(context).getRegistry().getImageHeaderParsers(), query, arrayPool, context.getContentResolver());
        ThumbnailFetcher fetcher = new ThumbnailFetcher(uri, p);
        return fetcher;
    }

    /**
     * Kind 0 yields an InputStream and any other kind a Bitmap, matching what loadData passes to
     * onDataReady.
     */
    @Override // com.bumptech.glide.load.data.DataFetcher
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return InputStream.class;
            default:
                return Bitmap.class;
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cancel() {
        try {
            // Kind 0 does nothing here; any other kind releases the retriever.
            switch (this.kind) {
                case 0:
                    break;
                default:
                    ((MediaMetadataRetriever) this.retriever).release();
                    break;
            }
        } catch (Throwable t) {
            // Throwables from release pass through rethrow unchanged, since these overrides
            // declare no checked exceptions.
            throw rethrow(t);
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cleanup() {
        try {
            switch (this.kind) {
                case 0:
                    // Null when loadData never stored a stream or openThumbStream returned null;
                    // an IOException on close is ignored.
                    InputStream inputStream = (InputStream) this.retriever;
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                            break;
                        } catch (IOException e) {
                            break;
                        }
                    }
                    break;
                default:
                    ((MediaMetadataRetriever) this.retriever).release();
                    break;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    public ThumbnailFetcher(Uri uri, ThumbStreamParams thumbStreamParams) {
        this.kind = 0;
        this.data = uri;
        this.source = thumbStreamParams;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void loadData(Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback callback) {
        switch (this.kind) {
            case 0:
                try {
                    // A null stream is still passed to onDataReady; only a FileNotFoundException
                    // goes to onLoadFailed.
                    InputStream stream = openThumbStream();
                    this.retriever = stream;
                    callback.onDataReady(stream);
                    return;
                } catch (FileNotFoundException e) {
                    if (Log.isLoggable("MediaStoreThumbFetcher", 3)) {
                        Log.d("MediaStoreThumbFetcher", "Failed to find thumbnail file", e);
                    }
                    callback.onLoadFailed(e);
                    return;
                }
            default:
                Object thumbObject = this.source;
                // A missing width or height falls back to 320 by 180. A non-numeric value throws
                // NumberFormatException, which the catch reports through onLoadFailed.
                try {
                    ((MediaMetadataRetriever) this.retriever).setDataSource((Context) this.data, ((Thumbnail) thumbObject).uri);
                    int rotated = 0;
                    String rotationValue = ((MediaMetadataRetriever) this.retriever).extractMetadata(24);
                    int rotation = rotationValue != null ? Integer.parseInt(rotationValue) : 0;
                    String widthValue = ((MediaMetadataRetriever) this.retriever).extractMetadata(18);
                    int videoHeight = 180;
                    int videoWidth = widthValue != null ? Integer.parseInt(widthValue) : 320;
                    String heightValue = ((MediaMetadataRetriever) this.retriever).extractMetadata(19);
                    if (heightValue != null) {
                        videoHeight = Integer.parseInt(heightValue);
                    }
                    // A rotation of 90 or 270 means the stored frame is sideways, so the
                    // thumbnail's height becomes the target width.
                    if (rotation == 270 || rotation == 90) {
                        rotated = 1;
                    }
                    int targetWidth = rotated != 0 ? ((Thumbnail) thumbObject).height : ((Thumbnail) thumbObject).width;
                    // Target height keeps the video's aspect ratio. Unrotated 1920x1080 with
                    // thumbnail width 200 gives 1080*200/1920 = 112. Rotated, with thumbnail
                    // height 200, it gives 1920*200/1080 = 355. A zero metadata dimension divides
                    // by zero and lands in the catch.
                    int targetHeight = rotated != 0 ? ((videoWidth * ((Thumbnail) thumbObject).height) / videoHeight) : ((videoHeight * ((Thumbnail) thumbObject).width) / videoWidth);
                    Bitmap bitmap = null;
                    // On API 27 and above the frame is scaled while it is extracted. Older
                    // versions extract the full frame and then scale it with
                    // ThumbnailUtils.extractThumbnail.
                    if (Build.VERSION.SDK_INT >= 27) {
                        Thumbnail thumbnail = (Thumbnail) thumbObject;
                        bitmap = ((MediaMetadataRetriever) this.retriever).getScaledFrameAtTime(thumbnail.timeUs, 2, targetWidth, targetHeight);
                    } else {
                        Bitmap frameAtTime = ((MediaMetadataRetriever) this.retriever).getFrameAtTime(((Thumbnail) thumbObject).timeUs, 2);
                        if (frameAtTime != null) {
                            bitmap = ThumbnailUtils.extractThumbnail(frameAtTime, targetWidth, targetHeight, 2);
                        }
                    }
                    // A null frame is reported as a failure rather than passed on.
                    if (bitmap != null) {
                        callback.onDataReady(bitmap);
                        return;
                    } else {
                        callback.onLoadFailed(new Exception("thumb is null"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onLoadFailed(e);
                    return;
                }
        }
    }

    // Rethrows checked exceptions from release() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is; the return type
        // only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
