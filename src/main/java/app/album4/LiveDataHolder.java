package app.album4;

import androidx.lifecycle.MutableLiveData;

/**
 * Static fields, so each holder is shared across the whole process.
 */
public abstract class LiveDataHolder {
    public static final MutableLiveData mediaListLiveData = new MutableLiveData();
    public static final MutableLiveData selectionLiveData = new MutableLiveData();
    public static final MutableLiveData progressLiveData = new MutableLiveData();
    public static final MutableLiveData errorLiveData = new MutableLiveData();
    public static final MutableLiveData resultLiveData = new MutableLiveData();
    /** The names the grids and detail screens use for the same holders. */
    public static final MutableLiveData detailItems = selectionLiveData;
    public static final MutableLiveData selectDetailItems = resultLiveData;
    public static final MutableLiveData detailPosition = mediaListLiveData;
    public static final MutableLiveData selectDetailPosition = errorLiveData;
    public static final MutableLiveData selectedItems = progressLiveData;

    /**
     * Keeps the gallery detail screen's current index across recreation, in the same holder that
     * the grid fills with the position to open (detailPosition); the select detail screen does the
     * same with selectDetailPosition.
     */
    public static void saveCurrentIndex(int index) {
        mediaListLiveData.setValue(Integer.valueOf(index));
    }
}
