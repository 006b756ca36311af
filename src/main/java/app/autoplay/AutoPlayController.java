/*
 * Drives a slideshow over a ViewPager2 of media items. The constructor sorts item positions into
 * image, video and all lists through rebuildIndices, turns the interval from seconds into
 * milliseconds, and creates a main-looper handler and the auto-play task. pickNextIndex chooses
 * the next page position from one of those lists using the random, loop and reverse settings, and
 * returns -1 when there is none. stop removes pending task runs and, while the detail fragment's
 * transitionRunning is set, toggles full screen back and clears the keep-screen-on flag.
 */
package app.autoplay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.gallery.detail.BaseGalleryDetailFragment;
import app.gallery.detail.DetailRef;

import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;

import kotlin.jvm.internal.Intrinsics;

public final class AutoPlayController {
    public boolean autoPlaying;
    public boolean isPaused;
    public final SlideShowSettings config;
    public final ViewPager2 viewPager;
    public final List<? extends MediaItem> items;
    public final DetailRef detailRef;
    /**
     * Each list holds positions in items: imageIndices and videoIndices keep only positions of
     * their type, and allIndices holds every position.
     */
    public final ArrayList<Integer> imageIndices;
    public final ArrayList<Integer> videoIndices;
    public final ArrayList<Integer> allIndices;
    public final long intervalMillis;
    public final Handler handler;
    public final androidx.activity.DismissCallback autoPlayTask;

    public AutoPlayController(SlideShowSettings slideShowSettings, ViewPager2 viewPager2, List<? extends MediaItem> dataList, DetailRef detailRef) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.config = slideShowSettings;
        this.viewPager = viewPager2;
        this.items = dataList;
        this.detailRef = detailRef;
        this.imageIndices = new ArrayList<>();
        this.videoIndices = new ArrayList<>();
        this.allIndices = new ArrayList<>();
        rebuildIndices();
        // The long literal makes the product a long, so 5 seconds gives 5000 ms.
        this.intervalMillis = slideShowSettings.intervalSeconds * 1000L;
        this.handler = new Handler(Looper.getMainLooper());
        this.autoPlayTask = new androidx.activity.DismissCallback(15, this);
    }

    /**
     * Clears and refills all three lists from items, and is synchronized with pickNextIndex so a
     * pick never sees half-built lists.
     */
    public final synchronized void rebuildIndices() {
        this.imageIndices.clear();
        this.videoIndices.clear();
        this.allIndices.clear();
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            this.allIndices.add(Integer.valueOf(i));
            // Items that are neither ImageItem nor VideoItem appear only in allIndices.
            MediaItem item = this.items.get(i);
            if (item instanceof ImageItem) {
                this.imageIndices.add(Integer.valueOf(i));
            } else if (item instanceof VideoItem) {
                this.videoIndices.add(Integer.valueOf(i));
            }
        }
    }

    public final synchronized int pickNextIndex(ArrayList<Integer> list) {
        if (list.isEmpty()) {
            return -1;
        }
        int currentItem = this.viewPager.getCurrentItem();
        // indexOf is -1 when the current page is not in this list, for example a video page while
        // picking from imageIndices.
        int indexOf = list.indexOf(Integer.valueOf(currentItem));
        boolean playRandomOrder = this.config.randomOrder;
        boolean playLoop = this.config.loop;
        // Sequential with loop: going forward wraps to the first entry after the last one, or when
        // the page is not in the list; going in reverse steps back and wraps to the last entry.
        // With [0, 2, 5] on page 5 forward gives 0, and in reverse on page 0 it gives 5.
        if (!playRandomOrder && playLoop) {
            if (this.config.reversePlayback) {
                return indexOf > 0 ? list.get(indexOf - 1).intValue() : list.get(list.size() - 1).intValue();
            }
            if (indexOf < 0 || indexOf >= list.size() - 1) {
                return list.get(0).intValue();
            }
            return list.get(indexOf + 1).intValue();
        }
        // Sequential without loop returns -1 at the end: going forward after the last entry, in
        // reverse before the first, and in both directions when the page is not in the list.
        if (!playRandomOrder && !playLoop) {
            if (this.config.reversePlayback) {
                if (indexOf > 0) {
                    return list.get(indexOf - 1).intValue();
                }
                return -1;
            }
            if (indexOf < 0 || indexOf >= list.size() - 1) {
                return -1;
            }
            return list.get(indexOf + 1).intValue();
        }
        // Random order, with or without loop: a single entry is always returned, two entries
        // alternate, and larger lists draw again until the pick differs from the current page.
        // With [1, 4, 7] on page 4, the loop repeats until it draws index 0 or 2.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                Random random = new Random();
                int next;
                do {
                    next = random.nextInt(list.size());
                } while (list.get(next).intValue() == currentItem);
                return list.get(next).intValue();
            }
            if (list.indexOf(Integer.valueOf(currentItem)) == 0) {
                // Here indexOf is 0, so this returns the second entry.
                return list.get(indexOf + 1).intValue();
            }
            return list.get(0).intValue();
        }
        return list.get(0).intValue();
    }

    public final void stop() {
        this.autoPlaying = false;
        this.isPaused = false;
        // Drops any queued run of autoPlayTask so that no page advance fires after stop.
        this.handler.removeCallbacks(this.autoPlayTask);
        DetailRef detailRef = this.detailRef;
        if (detailRef != null) {
            BaseGalleryDetailFragment fragment = detailRef.detail;
            // The slideshow left the screen in full screen (startSlideshow hides the bars): they
            // come back.
            if (fragment.transitionRunning) {
                fragment.hostRef.toggleFullscreen();
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // FLAG_KEEP_SCREEN_ON
                        window.clearFlags(128);
                    }
                }
            }
        }
    }
}
