/*
 * Robolectric tests drive the gallery detail viewer through the DetailScreen helper. Each test
 * writes pictures or other media under the helper's root, loads them as MediaItems, opens the
 * viewer on one index, and then works on the views of the returned BaseGalleryDetailFragment.
 * Touches are replayed as raw MotionEvent sequences with hand-set timestamps. Asynchronous results
 * such as decoding, page changes and database writes are polled with DetailScreen.waitFor or given
 * time with DetailScreen.idle. The private helpers build swipes and double taps, draw the zoomable
 * view by hand because its tiles and zoom animation only advance while drawing, and read database
 * rows off the main thread.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import app.detail.DetailItemFragment;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.db.adapter.MediaDao2;
import app.gallery.detail.AddLabelDialogFragment;
import app.gallery.detail.BaseGalleryDetailFragment;
import app.media4.MediaItem;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import gallery.ai.photoeditor.R;

/**
 * Robolectric supplies the Android framework, loopers and shadows on the JVM, so real views can be
 * inflated and touched here.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryDetailActivityTest {
    @Test
    public void pagesGoesFullScreenOnTapAndClosesOnSwipeDown() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.jpg");
        screen.image("Camera/c.png");
        List<MediaItem> items = screen.load(false);
        // The viewer opens on index 1, so a page exists on each side of it; the first checks show
        // that the pager holds all three items and that the title shows the opened one.
        BaseGalleryDetailFragment fragment = screen.open(items, 1);

        assertEquals(3, fragment.pageItems.size());
        assertEquals(items.get(1), fragment.getCurrentItem());
        assertEquals(items.get(1).displayName, fragment.mDragName.getText().toString());
        DetailItemFragment page = fragment.getCurrentDetailFragment();
        // The zoomable view has decoded the picture (its tiles come with the first draw, which Robolectric skips).
        DetailScreen.waitFor(() -> page.scaleImageView.getSWidth() == 40);

        // The current detail fragment is swapped asynchronously after paging, so the test waits
        // until the page's mediaItem is the third item before it checks that the title followed.
        fragment.getViewPager().setCurrentItem(2);
        DetailScreen.waitFor(() -> fragment.getCurrentDetailFragment() != null
                && fragment.getCurrentDetailFragment().mediaItem == items.get(2));
        assertEquals(items.get(2).displayName, fragment.mDragName.getText().toString());

        View top = fragment.getDetailContainer();
        // Each tap on the image toggles the top container, so the order matters: the first tap
        // hides it (GONE) and the second shows it again.
        fragment.getCurrentDetailFragment().imageView.performClick();
        assertEquals(View.GONE, top.getVisibility());
        fragment.getCurrentDetailFragment().imageView.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());

        View pageView = fragment.getCurrentDetailFragment().dismissFrameLayout;
        long t = SystemClock.uptimeMillis();
        int h = pageView.getHeight();
        // Without a laid-out height, the moves below would stay at y=50 and no downward drag would
        // happen.
        assertTrue(h > 0);
        // The finger goes down at y=50, moves a quarter and then half of the page height, and
        // lifts there; for h=800 it ends at y=450.
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 50 + h / 4f, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 50 + h / 2f, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 50 + h / 2f, 0));
        // The 500 ms idle lets the release play out before the test checks that the activity is
        // finishing.
        DetailScreen.idle(500);
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void backLeavesTheViewerWhenNoInterstitialIsFilled() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.open(screen.load(false), 0);

        // Back asks for an interstitial, and the idle gives that request time to end.
        screen.activity.onBackPressed();
        DetailScreen.idle(500);
        // The interstitial asked for on the way out answers no fill: the viewer closes at once.
        AdsHelper ads = AdsHelper.getInstance(screen.app);
        // An ad that is neither ready nor loading means the request has finished without a fill,
        // so nothing waits to be shown.
        assertFalse(ads.isFullScreenAdReady() || ads.isFullScreenAdLoading());
        assertFalse(screen.activity.showInterstitial);
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void aLoneVideoIsGivenItsUri() throws Exception {
        DetailScreen screen = new DetailScreen();
        File video = new File(screen.root, "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        // The file only needs a few header bytes to exist, because the shadow retriever below
        // supplies the metadata for this path.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The shadow reports a duration of 4000 ms for this exact path, which Robolectric would
        // not get from decoding the file.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        List<MediaItem> items = screen.load(true);
        assertEquals(1, items.size());
        BaseGalleryDetailFragment fragment = screen.open(items, 0);

        // The video page sets its Uri asynchronously, so the test polls until it is set and then
        // checks that it equals the item's playback Uri.
        DetailScreen.waitFor(() -> fragment.getCurrentDetailFragment().videoView.videoUri != null);
        assertEquals(items.get(0).getPlaybackUri(), fragment.getCurrentDetailFragment().videoView.videoUri);
    }

    @Test
    public void swipeUpShowsTheItemsInfoPanelAndSwipeDownTakesItDown() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 0);
        View panel = fragment.dragBottomLayout;
        DetailItemFragment page = fragment.getCurrentDetailFragment();
        // The page has its picture (the panel's way up follows its size) and the item is shown.
        DetailScreen.waitFor(() -> page.imageView.getDrawable() != null && fragment.mDragName.length() > 0);

        // The swipe covers -0.4 of the page height, i.e. upward; at a height of 800 the finger
        // goes from 400 to 240 and then to 80.
        swipe(page.dismissFrameLayout, -0.4f);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A translationY below the panel's own height shows that the panel has risen into view at
        // least partly.
        assertTrue(panel.getTranslationY() < panel.getHeight());
        assertEquals(View.GONE, fragment.getDetailContainer().getVisibility());
        assertEquals("a.png", fragment.mDragName.getText().toString());
        // The size line ends with the picture's pixel size, written as width X height.
        assertTrue(((TextView) panel.findViewById(R.id.detail_drag_item_size)).getText().toString().endsWith("40 X 30"));

        // A downward swipe of the same share reverses the panel and brings back the top container
        // without closing the viewer.
        swipe(page.dismissFrameLayout, 0.4f);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, fragment.getDetailContainer().getVisibility());
        assertTrue(!screen.activity.isFinishing());
    }

    @Test
    public void doubleTapZoomsOnceThePictureIsLoadedAfterACancelledPull() throws Exception {
        DetailScreen screen = new DetailScreen();
        // Unlike the default pictures, this one is created at 1600 by 1200.
        screen.image("Camera/big.jpg", 1600, 1200);
        BaseGalleryDetailFragment fragment = screen.open(screen.load(false), 0);
        DetailItemFragment page = fragment.getCurrentDetailFragment();
        SubsamplingScaleImageView zoom = page.scaleImageView;
        // The full picture is in (its tiles come with a draw, which Robolectric leaves to the test): the thumbnail gives way.
        DetailScreen.waitFor(() -> draw(zoom) && page.imageView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, zoom.getVisibility());

        // A short pull springs back (it does not close the viewer); then a double tap zooms.
        View pageView = page.dismissFrameLayout;
        long t = SystemClock.uptimeMillis();
        // The pull starts a third of the way down and moves only 40 and then 60 px, a short pull.
        float y = pageView.getHeight() / 3f;
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + 40, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + 60, 0));
        // Before the finger lifts, the page's drag helper must report state 2, which shows that
        // the pull was taken up as a drag.
        assertEquals(2, page.dismissFrameLayout.dragHelper.getState());
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + 60, 0));
        // The 700 ms idle lets the page spring back before the test checks that the viewer stays
        // open and the thumbnail stays hidden.
        DetailScreen.idle(700);
        assertFalse(screen.activity.isFinishing());
        assertEquals(View.GONE, page.imageView.getVisibility());
        doubleTap(page.dismissFrameLayout);
        // After the double tap, the poll redraws until the scale stops changing between two draws
        // and has reached at least 1.49.
        DetailScreen.waitFor(() -> settled(zoom) && zoom.getScale() >= 1.49f);
    }

    @Test
    public void aGifAnimatesInThePlainImageView() throws Exception {
        DetailScreen screen = new DetailScreen();
        File gif = new File(screen.root, "Download/anim.gif");
        gif.getParentFile().mkdirs();
        // Two 4x4 frames, red then blue, looping.
        Files.write(gif.toPath(), Base64.getDecoder().decode(
                "R0lGODlhBAAEAPAAAP8AAAAAACH5BAAKAAAAIf8LTkVUU0NBUEUyLjADAQAAACwAAAAABAAEAAACBISPCQUAIfkEAAoAAAAsAAAAAAQABACAAAD/AAAAAgSEjwkFADs="));
        BaseGalleryDetailFragment fragment = screen.open(screen.load(false), 0);
        DetailItemFragment page = fragment.getCurrentDetailFragment();

        // A GIF is expected as Glide's GifDrawable in the plain image view, with the zoomable view
        // hidden.
        DetailScreen.waitFor(() -> page.imageView.getDrawable() instanceof GifDrawable
                && page.scaleImageView.getVisibility() == View.GONE);
        GifDrawable drawable = (GifDrawable) page.imageView.getDrawable();
        assertEquals(2, drawable.getFrameCount());
        assertEquals(View.VISIBLE, page.imageView.getVisibility());
        // Robolectric leaves the window hidden (the image view tells its drawable so); shown, the
        // started GIF runs on to its second frame.
        drawable.setVisible(true, false);
        assertTrue(drawable.isRunning());
        // Frame index 1 is the second frame, so reaching it proves the animation moved on from the
        // first.
        DetailScreen.waitFor(() -> drawable.getFrameIndex() == 1);
    }

    @Test
    public void turningToLandscapeKeepsTheViewerOpen() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 1);

        // The screen turns (the phone is turned, or the bottom bar's screen flip asked for it).
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(screen.app.getResources().getConfiguration());
        screen.controller.configurationChange(landscape).visible();
        // The controller may now hold a new activity instance, so the activity and its detail
        // fragment are fetched again rather than reused.
        GalleryDetailActivity turned = screen.controller.get();
        BaseGalleryDetailFragment shown = (BaseGalleryDetailFragment) turned.getDetailFragment();
        DetailScreen.waitFor(() -> shown.getCurrentDetailFragment() != null);
        assertFalse(turned.isFinishing());
        assertEquals(items.get(1), shown.getCurrentItem());
        // The bottom bar inflated for landscape must still contain the iv_gift_cover view.
        assertTrue(shown.bottomControlBar.findViewById(R.id.iv_gift_cover) != null);
    }

    /** Draws the zoomable view (which loads its tiles and runs its zoom animation while drawing). */
    private static boolean draw(SubsamplingScaleImageView view) {
        // An unmeasured view is skipped, because Bitmap.createBitmap rejects a zero width or
        // height.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // The method always returns true, so it can be chained with && inside a waitFor condition
        // just for its side effect.
        return true;
    }

    /** Draws the zoomable view twice, 30 ms apart: true once its zoom animation has ended (the scale stays). */
    private static boolean settled(SubsamplingScaleImageView view) {
        // The first draw advances any running animation before the scale is sampled.
        draw(view);
        float scale = view.getScale();
        try {
            // An interrupt during the 30 ms pause is turned into an AssertionError, so the test
            // fails instead of going on.
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        draw(view);
        // The two scales are compared exactly, so any change between the draws means the zoom is
        // still moving.
        return scale == view.getScale();
    }

    /** Two taps 100 ms apart in the page's middle; then the double-tap timeout passes. */
    private static void doubleTap(View page) {
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The second DOWN comes 100 ms after the first UP, and each tap lasts 50 ms.
        page.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        // The 400 ms idle lets the double-tap timeout pass, so a later touch is not read as a
        // third tap.
        DetailScreen.idle(400);
    }

    /** A one-finger vertical swipe over the given share of the page's height (negative: up). */
    /** J13: the star marks a favourite that stays through paging and a label, and a second tap undoes it. */
    @Test
    public void favouriteSurvivesPagingAndALabelAndCanBeUndone() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.png");
        BaseGalleryDetailFragment fragment = screen.open(screen.load(false), 0);
        // The id of the first item is kept so that its database row can be read after each step.
        int id = fragment.getCurrentItem().mediaId;
        // The star is tapped, and the test then polls the stored row until its favourite flag is
        // set.
        fragment.bottomControlBar.favoriteLayout.performClick();
        DetailScreen.waitFor(() -> stored(screen, id).isFavorite);

        // The viewer pages away and back without animation; the bottom bar's favorited flag must
        // still be set on return.
        fragment.viewPager.setCurrentItem(1, false);
        DetailScreen.idle(500);
        fragment.viewPager.setCurrentItem(0, false);
        DetailScreen.idle(500);
        assertTrue(fragment.bottomControlBar.favorited);

        fragment.mDragAddLabel.performClick();
        DetailScreen.idle(500);
        // The label dialog is found in the child fragment manager under its class's simple name as
        // the tag.
        AddLabelDialogFragment label = (AddLabelDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(AddLabelDialogFragment.class.getSimpleName());
        ((TextView) label.requireView().findViewById(R.id.detail_add_label_input)).setText("Trip");
        label.requireView().findViewById(R.id.detail_add_label_confirm).performClick();
        DetailScreen.waitFor(() -> "Trip".equals(stored(screen, id).tag));
        // Writing the label must not reset the favourite flag set earlier.
        assertTrue(stored(screen, id).isFavorite);

        fragment.bottomControlBar.favoriteLayout.performClick();
        // A second tap clears the favourite, and the tag written before must remain.
        DetailScreen.waitFor(() -> !stored(screen, id).isFavorite);
        assertEquals("Trip", stored(screen, id).tag);
    }

    /** J13, J18: More's copy and move to album put the picture into the picked album's own folder; the move toasts its count. */
    @Test
    public void copyAndMoveToAlbumLandInThePickedAlbumsFolder() throws Exception {
        // The helper is rooted at external storage, so the album folders sit under the standard
        // DCIM and Pictures directories.
        DetailScreen screen = new DetailScreen(Environment.getExternalStorageDirectory());
        screen.image("DCIM/Camera/a.png");
        screen.image("Pictures/Party/c.png");
        File trip = screen.image("Pictures/Trips/b.png");
        // Touching Trips/b.png makes it the newest file, and the assertion below relies on it
        // being listed first, at index 0.
        trip.setLastModified(System.currentTimeMillis());
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 0);
        assertEquals("b.png", fragment.getCurrentItem().displayName);

        screen.clickMoreMenu(fragment, R.id.cgallery_detail_action_copy2Album);
        screen.pickAlbum("Camera");
        // A copy must land in the Camera album's folder while the source file stays in place.
        DetailScreen.waitFor(() -> new File(screen.root, "DCIM/Camera/b.png").exists());
        assertTrue(trip.exists());

        screen.clickMoreMenu(fragment, R.id.cgallery_detail_action_move2Album);
        screen.pickAlbum("Party");
        // The move has to be allowed first; after that the file appears in Party and leaves Trips.
        screen.grantRequest();
        DetailScreen.waitFor(() -> new File(screen.root, "Pictures/Party/b.png").exists() && !trip.exists());
        // The move then toasts its count, 1 here.
        DetailScreen.waitFor(() -> "Items moved: 1".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J13: the toolbar's screen flip turns the viewer to landscape, where the bottom bar's flip turns it back. */
    @Test
    public void screenFlipTurnsToLandscapeAndTheBottomBarsFlipTurnsBack() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        BaseGalleryDetailFragment fragment = screen.open(screen.load(false), 0);
        ((Toolbar) fragment.requireView().findViewById(R.id.gallery_detail_toolbar)).getMenu()
                .performIdentifierAction(R.id.cgallery_detail_action_scree_flip, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.activity.getRequestedOrientation());

        // Robolectric does not rotate the screen by itself, so the test applies the landscape
        // configuration by hand.
        RuntimeEnvironment.setQualifiers("+land");
        screen.controller.configurationChange(new Configuration(screen.app.getResources().getConfiguration())).visible();
        GalleryDetailActivity turned = screen.controller.get();
        BaseGalleryDetailFragment shown = (BaseGalleryDetailFragment) turned.getDetailFragment();
        DetailScreen.waitFor(() -> shown.getCurrentDetailFragment() != null);
        assertEquals(View.VISIBLE, shown.bottomControlBar.screenFlipLayout.getVisibility());
        shown.bottomControlBar.screenFlipLayout.performClick();
        // The bottom bar's flip, on the recreated activity, asks for portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, turned.getRequestedOrientation());
    }

    /** The item's row in the app's database (read off the main thread, as Room asks). */
    private static MediaItem stored(DetailScreen screen, int id) {
        // supplyAsync runs the query on the common pool, and join blocks the test until the row
        // comes back; a failure comes out wrapped in a CompletionException.
        return java.util.concurrent.CompletableFuture.supplyAsync(
                () -> ((MediaDao2) screen.repository.database).getImageItem(id)).join();
    }

    private static void swipe(View page, float share) {
        long t = SystemClock.uptimeMillis();
        // The swipe starts at mid-height and moves in two equal steps; for a height of 1000 and a
        // share of -0.4 the finger goes from 500 to 300 to 100 and lifts there.
        float y = page.getHeight() / 2f;
        float dy = page.getHeight() * share;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + dy / 2, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + dy, 0));
        // The 500 ms idle lets the panel or spring-back animation finish before the caller
        // asserts.
        DetailScreen.idle(500);
    }
}
