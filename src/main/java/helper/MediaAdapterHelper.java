package helper;

import android.content.Context;

import app.gallery.ui2.MediaAdapter;
import app.viewfactory.RecyclerViewItemFactory;

import kotlinx.coroutines.CoroutineScope;

/**
 * The holder pool of a media grid: preloadCount (ten rows) holders are made ahead for the grid's
 * adapter within the page's lifecycle scope.
 */
public final class MediaAdapterHelper extends RecyclerViewItemFactory {
    public MediaAdapterHelper(Context context, MediaAdapter adapter, int preloadCount, CoroutineScope scope) {
        super(context, adapter, preloadCount, scope);
    }
}
