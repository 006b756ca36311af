/*
 * Records the player's new video size on the view, then posts a DismissCallback task with code 23
 * to the view's handler, so the follow-up work runs later on that handler.
 */
package app.listener;

import android.media.MediaPlayer;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final GalleryVideoView videoView;

    public VideoSizeChangedListener(GalleryVideoView videoView) {
        this.videoView = videoView;
    }

    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // read only so that GalleryVideoView is initialised
        int unset = GalleryVideoView.UNSET;
        // Both dimensions are stored before the post, so the queued task sees the new width and
        // height together.
        videoView.videoWidth = width;
        videoView.videoHeight = height;
        videoView.handler.post(new androidx.activity.DismissCallback(23, videoView));
    }
}
