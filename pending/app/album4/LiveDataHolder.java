package app.album4;

import androidx.lifecycle.g0_2;

/**
 * Static fields, so each holder is shared across the whole process.
 */
public abstract class LiveDataHolder {
    public static final g0_2 mediaListLiveData = new g0_2();
    public static final g0_2 selectionLiveData = new g0_2();
    public static final g0_2 progressLiveData = new g0_2();
    public static final g0_2 errorLiveData = new g0_2();
    public static final g0_2 resultLiveData = new g0_2();

}
