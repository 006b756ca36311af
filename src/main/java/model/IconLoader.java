/*
 * Fetches a picture on a background pool: a local file path acts as the cache, and the URL is used
 * only when that file is absent. load queues the work; download streams the response into a
 * sibling ".part" file and renames it to the real name only after the whole body was read. The
 * decoded bitmap is handed back through a main-looper handler.
 */
package model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a gift picture: from its cache file when present, else downloaded from its address into the
 * cache file. The target gets the bitmap on the main thread; nothing happens when both fail.
 */
public final class IconLoader {
    /** Receives a loaded picture. */
    public interface Target {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Two worker threads, so at most two loads read or download at once and further calls queue
     * behind them.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private IconLoader() {
    }

    public static void load(String url, String path, Target target) {
        // With no cache path there is nowhere to read or store the picture, so the call returns
        // before queuing anything.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        EXECUTOR.execute(() -> {
            File file = new File(path);
            if (!file.exists() && !TextUtils.isEmpty(url)) {
                download(url, file);
            }
            // Checked again because a failed or refused download leaves no file; decodeFile can
            // still give null for an undecodable file.
            Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(path) : null;
            if (bitmap != null && target != null) {
                MAIN.post(() -> target.onBitmapLoaded(bitmap));
            }
        });
    }

    static void download(String url, File file) {
        HttpURLConnection connection = null;
        // Writing to ".part" first keeps an interrupted download from appearing under the real
        // name and being decoded later.
        File part = new File(file.getPath() + ".part");
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200, such as 404, leaves no file behind, so load finds nothing
            // to decode.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(file);
        } catch (IOException e) {
            // Also covers a malformed URL or failed connect; removing the partial file lets a
            // later load retry from scratch.
            part.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
