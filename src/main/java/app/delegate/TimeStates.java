package app.delegate;

import androidx.lifecycle.MutableLiveData;

public abstract class TimeStates {

    /**
     * Static and shared: every user of TimeStates sees these same six instances.
     * They carry the memory opened in the detail screen: its header data (header), title (name), subtitle (path),
     * media list (items), start index (updates) and the card itself, the header's cover (thumbnail).
     */
    public static final MutableLiveData header = new MutableLiveData();
    public static final MutableLiveData name = new MutableLiveData();
    public static final MutableLiveData path = new MutableLiveData();
    public static final MutableLiveData items = new MutableLiveData();
    public static final MutableLiveData updates = new MutableLiveData();
    public static final MutableLiveData thumbnail = new MutableLiveData();

    /** The time screens' names for the same instances (AlbumChangeListener republishes the play state). */
    public static final MutableLiveData playItem = thumbnail;
    public static final MutableLiveData playTitle = name;
    public static final MutableLiveData playSubtitle = path;
    public static final MutableLiveData playImages = items;
    public static final MutableLiveData playIndex = updates;
}
