/*
 * Mutable holder for one load round. It keeps success and error counts, loading and loaded flags,
 * the collected results, and LiveData that publishes those results. The class also holds a static
 * instance slot and a shared MediaHelper object.
 */
package app.loader2;

import androidx.lifecycle.MutableLiveData;

import app.media3.MediaHelper;

import java.util.ArrayList;

public final class LoadState {
    public static final MediaHelper lock = new MediaHelper();
    public static LoadState instance;
    public int errorCount;
    public final MutableLiveData liveData;
    public boolean loaded;
    public boolean loading;
    public final ArrayList results;
    public int successCount;

    public LoadState() {
        this.results = new ArrayList();
        this.liveData = new MutableLiveData();
    }
}
