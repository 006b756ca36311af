package app.json.bind;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Calls that exist only on newer platform levels (API 26 and up), kept apart so that callers
 * check the level first.
 */
public final class FileMover {
    private FileMover() {
    }

    public static Path move(Path source, Path target, CopyOption... options) throws IOException {
        return Files.move(source, target, options);
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        return resolver.query(uri, projection, queryArgs, null);
    }

    public static void seekTo(MediaPlayer player, long position) {
        player.seekTo(position, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }
}
