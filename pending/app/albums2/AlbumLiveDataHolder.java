package app.albums2;

import androidx.lifecycle.g0_2;

public abstract class AlbumLiveDataHolder {
    public static final g0_2 liveData;

    static {
        // A single shared g0_2, created when the class is first loaded.
        liveData = new g0_2();
    }
}
