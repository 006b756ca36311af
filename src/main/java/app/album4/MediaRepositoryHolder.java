/*
 * Wraps the single MediaRepository built from a context, content resolver, media DAO and k1_2.
 * MediaManager keeps one instance in the static field, creates it under the static lock and reads
 * its repository.
 */
package app.album4;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.k1_2;

import app.db.adapter.MediaDao;
import app.media.geo.MediaRepository;
import app.media3.MediaHelper;

public final class MediaRepositoryHolder {
    public final MediaRepository repository;
    public static final MediaHelper lock = new MediaHelper();
    public static MediaRepositoryHolder instance = null;

    public MediaRepositoryHolder(Context context, ContentResolver resolver,
                                 MediaDao dao, k1_2 lifecycleOwner) {
        MediaRepository mediaRepository = new MediaRepository(context, resolver, dao, lifecycleOwner);
        this.repository = mediaRepository;
    }
}
