/*
 * Forwards a MediaPlayer error to the video view by posting a SwitchRunnable to the view's
 * handler, with the error code and mode 2. The posted work runs later on that handler, not inside
 * the player's callback.
 */
package app.listener;

import android.content.Context;
import android.media.MediaPlayer;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

import tasks.SwitchRunnable;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final GalleryVideoView videoView;
    public final Context context;

    public VideoErrorListener(GalleryVideoView videoView, Context context) {
        this.videoView = videoView;
        this.context = context;
    }

    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // read only so that GalleryVideoView is initialised
        int unset = GalleryVideoView.UNSET;
        videoView.handler.post(new SwitchRunnable(videoView, what, context, 2));
        // Returning false tells MediaPlayer the error was not handled, so its completion listener,
        // if one is set, is called next.
        return false;
    }
}
