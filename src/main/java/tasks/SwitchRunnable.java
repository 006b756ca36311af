package tasks;

import android.app.AlertDialog;
import android.content.Context;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

/**
 * Work posted on a video view's handler. Kind 2 comes from the view's error listener: the player
 * could not play the video (error code what), so the view shows its error dialog, once.
 */
public final class SwitchRunnable implements Runnable {
    public final GalleryVideoView videoView;
    public final int what;
    public final Context context;
    public final int kind;

    public SwitchRunnable(GalleryVideoView videoView, int what, Context context, int kind) {
        this.videoView = videoView;
        this.what = what;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                AlertDialog dialog = videoView.dialog;
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                videoView.dialog = new AlertDialog.Builder(context)
                        .setMessage("Can't play this video (error " + what + ").")
                        .setPositiveButton(android.R.string.ok, null)
                        .create();
                videoView.dialog.show();
            }
        }
    }
}
