package gallery.startup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.media.geo.ProgressListener
import mediamodel.MediaData
import mediamodel.ProgressData

/**
 * The state the start-up jobs of this package fill: the counted media (mediaDataLiveData), the
 * result of a page load or clean scan (pageItemsLiveData) and its progress (progressLiveData, fed
 * by filter, the listener the jobs hand to the media manager).
 */
open class StartupViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val application: Application = application

    @JvmField
    val mediaDataLiveData = MutableLiveData<MediaData>()

    @JvmField
    val pageItemsLiveData = MutableLiveData<Any?>()

    @JvmField
    val progressLiveData = MutableLiveData<ProgressData>()

    /**
     * onProgress(total) starts a new tracker, onError(i) reports item i as done, onComplete marks
     * the tracker finished (shown as 100 %). Calls come from worker threads, so values are posted.
     */
    @JvmField
    val filter: ProgressListener = object : ProgressListener {
        private var data: ProgressData? = null

        override fun onProgress(progress: Int) {
            val tracker = ProgressData(progress)
            data = tracker
            progressLiveData.postValue(tracker)
        }

        override fun onError(errorCode: Int) {
            val tracker = data ?: return
            tracker.completed = errorCode + 1
            progressLiveData.postValue(tracker)
        }

        override fun onComplete() {
            val tracker = data ?: return
            tracker.completed = tracker.totalCount
            tracker.finished = true
            progressLiveData.postValue(tracker)
        }
    }
}

/** The home screen's view model (HomeActivity): start-up wait and default albums. */
class HomeViewModel(application: Application) : StartupViewModel(application)

/** The activity's shared view model (CameraFragment's): a media rescan after a capture. */
class SharedViewModel(application: Application) : StartupViewModel(application)

/** The clean-up screens' view model (ObveVelFragment, CleanFragment). */
class ObveVelViewModel(application: Application) : StartupViewModel(application) {
    /** Set when a cleaner category card is tapped (DispatchingClickListener 25). */
    @JvmField
    val cleanEvent = MutableLiveData<MediaData>()
}
