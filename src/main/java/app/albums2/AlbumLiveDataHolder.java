/*
 * Holds a single static MutableLiveData created once at class initialization.
 */
package app.albums2;

import androidx.lifecycle.MutableLiveData;

public abstract class AlbumLiveDataHolder {
    public static final MutableLiveData liveData;

    static {
        liveData = new MutableLiveData();
    }
}
