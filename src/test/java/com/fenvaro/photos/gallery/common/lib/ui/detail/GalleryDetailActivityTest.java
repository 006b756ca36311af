package com.fenvaro.photos.gallery.common.lib.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.detail.DetailItemFragment;
import app.gallery.detail.BaseGalleryDetailFragment;
import app.media4.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class GalleryDetailActivityTest {
    @Test
    public void pagesGoesFullScreenOnTapAndClosesOnSwipeDown() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.jpg");
        screen.image("Camera/c.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 1);

        assertEquals(3, fragment.pageItems.size());
        assertEquals(items.get(1), fragment.getCurrentItem());
        assertEquals(items.get(1).displayName, fragment.mDragName.getText().toString());
        DetailItemFragment page = fragment.getCurrentDetailFragment();
        // The zoomable view has decoded the picture (its tiles come with the first draw, which Robolectric skips).
        DetailScreen.waitFor(() -> page.scaleImageView.getSWidth() == 40);

        fragment.getViewPager().setCurrentItem(2);
        DetailScreen.waitFor(() -> fragment.getCurrentDetailFragment() != null
                && fragment.getCurrentDetailFragment().mediaItem == items.get(2));
        assertEquals(items.get(2).displayName, fragment.mDragName.getText().toString());

        View top = fragment.getDetailContainer();
        fragment.getCurrentDetailFragment().imageView.performClick();
        assertEquals(View.GONE, top.getVisibility());
        fragment.getCurrentDetailFragment().imageView.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());

        View pageView = fragment.getCurrentDetailFragment().dismissFrameLayout;
        long t = SystemClock.uptimeMillis();
        int h = pageView.getHeight();
        assertTrue(h > 0);
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 50 + h / 4f, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 50 + h / 2f, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 50 + h / 2f, 0));
        DetailScreen.idle(500);
        assertTrue(screen.activity.isFinishing());
    }
}
