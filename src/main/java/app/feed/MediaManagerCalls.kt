package app.feed

import app.album4.MediaManager
import app.media.geo.ProgressListener
import app.media.sort.SortManager
import app.media4.MediaItem
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The view model's Application, for the jobs that take the view model as their receiver.
 */
internal val androidx.lifecycle.AndroidViewModel.application: android.app.Application
    get() = getApplication()
