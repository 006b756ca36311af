/*
 * Static helpers for the tests that go through Home's pages: waiting on the main looper, writing
 * small pictures, and finding album holders, grid cells, views and fragments. The finders search
 * depth-first and return the first match or null, so callers wrap them in waitFor until the page
 * has drawn what they need.
 */
package app.album3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.gallery.album.AlbumHomeFragment;
import app.gallery3.MediaViewHolder;
import gallery.ai.photoeditor.R;

/** What the tests that go through Home's pages share: finding pages, tiles and views, and waiting. */
final class HomePages {
    private HomePages() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms for up to 10 s, moving the looper clock 100 ms each round so delayed posts
     * run as well.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A small picture written at root/path. */
    static void image(File root, String path) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Scans the adapter for the first album of the given type and returns its holder, null if no
     * album has that type or its card is not laid out.
     */
    static RecyclerView.ViewHolder albumOfType(AlbumHomeFragment albums, int type) {
        RecyclerView list = albums.requireView().findViewById(R.id.album_list);
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            if (albums.getAdapter().getAlbum(i) != null && albums.getAdapter().getAlbum(i).albumType == type) {
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    static List<MediaViewHolder> holders(Fragment f) {
        List<MediaViewHolder> out = new ArrayList<>();
        RecyclerView list = find(f.getView(), RecyclerView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            // Holders without a binding adapter position are skipped, so only cells bound to an
            // item are returned.
            if (h instanceof MediaViewHolder && h.getBindingAdapterPosition() != RecyclerView.NO_POSITION) out.add((MediaViewHolder) h);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T> T find(View v, Class<T> type) {
        // A null view gives null; the view itself counts before its children are searched
        // depth-first.
        if (v == null || type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static <T extends Fragment> T waitForFragment(FragmentActivity home, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        // The one-slot array carries the match out of the lambda; the wait ends only once the
        // fragment is found and has a view.
        waitFor(() -> (found[0] = find(home.getSupportFragmentManager(), type)) != null && ((Fragment) found[0]).getView() != null);
        return type.cast(found[0]);
    }

    @SuppressWarnings("unchecked")
    static <T> T find(FragmentManager fm, Class<T> type) {
        // Each fragment is checked before its child manager, so a parent matching the type wins
        // over its children.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T t = find(f.getChildFragmentManager(), type);
            if (t != null) return t;
        }
        return null;
    }
}
