package app.loader2;

import androidx.lifecycle.g0_2;

import app.media3.MediaHelper;

import java.util.ArrayList;

/**
 * Shared counters, flags and result list for one load, published through liveData.
 */
public final class LoadState {
    public static final MediaHelper lock = new MediaHelper();
    public static LoadState instance;
    public int errorCount;
    public final g0_2 liveData;
    public boolean loaded;
    public boolean loading;
    public final ArrayList results;
    public int successCount;

    public LoadState() {
        this.results = new ArrayList();
        this.liveData = new g0_2();
    }
}
