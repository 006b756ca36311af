package gallery.startup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.album4.MediaManager
import app.media.geo.MediaRepository
import app.media4.TimeItem

/**
 * View model of the memories pages. [memories] holds the memories tab's list (TimeFragment, filled
 * by [LoadMemoriesTask]); [timeData] holds the "more events" list (MoreEventFragment, filled by
 * [TimeLoader]). Both are set on the main thread.
 */
class TimeViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val memories = MutableLiveData<List<TimeItem?>>()

    @JvmField
    val timeData = MutableLiveData<List<TimeItem?>>()

    /** The media repository whose tables the featured refresh (RefreshDailyStats) reads and writes. */
    val repository: MediaRepository
        get() = MediaManager.getInstance(getApplication()).repository
}
