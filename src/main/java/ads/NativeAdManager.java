package ads;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.task.BackgroundTask;

/**
 * The native ads of the media grids (ad rows of layout type 1), loaded once per process and shared
 * by every grid. isLoading is set before the request so only one load runs; adLiveData carries the
 * loaded ads (BackgroundTasks that the ads helper binds into the ad rows).
 */
public final class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public boolean isLoading;
    public boolean isLoaded;
    public final ArrayList<BackgroundTask> ads = new ArrayList<>();
    public final MutableLiveData<List<BackgroundTask>> adLiveData = new MutableLiveData<>();

    private NativeAdManager() {
    }

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }
}
