package app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.detail.BaseGalleryDetailFragment;
import app.media4.MediaItem;
import com.fenvaro.photos.gallery.common.lib.ui.detail.DetailScreen;
import app.gallery.video.VideoThumbViewHolder;
import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;
import gallery.ai.photoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class DetailItemFragmentTest {
    @Test
    public void playsPausesMutesAndPausesWithTheActivity() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        File clip = new File(screen.root, "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        clip.createNewFile();
        // As in the photos timeline: a picture, then the clip.
        List<MediaItem> items = screen.load(false);
        items.addAll(screen.repository.videoList);
        // Robolectric's MediaPlayer plays what it is told about: an 8 s clip at the item's uri.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen.app, items.get(1).getPlaybackUri(), null),
                new ShadowMediaPlayer.MediaInfo(8000, 0));
        BaseGalleryDetailFragment fragment = screen.open(items, 1);
        DetailItemFragment page = fragment.getCurrentDetailFragment();
        PlayerController player = page.videoView.playerController;
        // The renderer hands the view its surface (a real device does so when the view is drawn).
        page.videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 320, 240);
        DetailScreen.waitFor(() -> player.state == 4);

        fragment.playButton.performClick();
        DetailScreen.waitFor(() -> player.state == 5);
        fragment.playButton.performClick();
        DetailScreen.waitFor(() -> player.state == 4);
        DetailScreen.waitFor(() -> !fragment.getVideoCurrentTimeView().getText().toString().endsWith("00:00"));

        fragment.muteButton.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen.app).getBoolean("key-video-play-mute", true));

        screen.controller.pause();
        DetailScreen.waitFor(() -> player.state == 5);
        assertEquals(items.get(1), fragment.getCurrentItem());
    }

    @Test
    public void soundOnIsKeptForTheNextOpeningAndPlayResumesAfterTheActivityComesBack() throws Exception {
        DetailScreen screen = new DetailScreen();
        File clip = new File(screen.root, "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        clip.createNewFile();
        List<MediaItem> items = screen.load(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen.app, items.get(0).getPlaybackUri(), null),
                new ShadowMediaPlayer.MediaInfo(8000, 0));
        BaseGalleryDetailFragment fragment = screen.open(items, 0);
        // Videos start muted; a tap on the mute button turns the sound on.
        assertTrue(fragment.isMuted);
        fragment.muteButton.performClick();
        screen.controller.pause().stop().destroy();

        fragment = screen.open(items, 0);
        assertFalse(fragment.isMuted);
        assertTrue(fragment.muteButton.isSelected());
        DetailItemFragment page = fragment.getCurrentDetailFragment();
        PlayerController player = page.videoView.playerController;
        page.videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 320, 240);
        DetailScreen.waitFor(() -> player.state == 4);
        assertFalse(player.muted);

        // Leaving the screen pauses the video; coming back plays it again a second later.
        screen.controller.pause().stop();
        DetailScreen.waitFor(() -> player.state == 5);
        screen.controller.restart().start().resume();
        DetailScreen.idle(1100);
        DetailScreen.waitFor(() -> player.state == 4);
    }

    @Test
    public void theFrameStripShowsTheVideosFrames() throws Exception {
        DetailScreen screen = new DetailScreen();
        File clip = new File(screen.root, "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        // A clip with content: the media index reads its length.
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        List<MediaItem> items = screen.load(true);
        // A 4 s clip gets a frame each two seconds: the retriever holds them at 0 and 2 s (in
        // microseconds), scaled to the strip's 200 px cells (a 320x180 video when it tells no size).
        DataSource video = DataSource.toDataSource(screen.app, items.get(0).getPlaybackUri(), null);
        // The page prepares the clip too: its player is told the clip's length.
        ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(4000, 0));
        for (long timeUs : new long[] {0L, 2_000_000L}) {
            ShadowMediaMetadataRetriever.addScaledFrame(video, timeUs, 200, 112, Bitmap.createBitmap(200, 112, Bitmap.Config.ARGB_8888));
        }
        BaseGalleryDetailFragment fragment = screen.open(items, 0);

        RecyclerView strip = fragment.requireView().findViewById(R.id.video_thumb_list);
        DetailScreen.waitFor(() -> frames(strip) == 2);
    }

    /** How many of the strip's cells show a frame (the others show their grey placeholder). */
    private static int frames(RecyclerView strip) {
        int frames = 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = strip.getChildViewHolder(strip.getChildAt(i));
            if (holder instanceof VideoThumbViewHolder && ((VideoThumbViewHolder) holder).thumbView.getDrawable() instanceof BitmapDrawable) {
                frames++;
            }
        }
        return frames;
    }
}
