package gallery.startup

import android.app.Application
import app.album4.MediaManager
import app.db.adapter.MediaDao2
import app.media4.ExtraLabelMediaItem
import app.media4.ExtraTextMediaItem
import app.media4.ImageItem
import app.media4.VideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.coroutines.Continuation

/**
 * Coroutine body that writes the featured memories of the past year once a year (TimeFragment
 * guards it with the pref key_prefs_generate_featured_of_year<YYYY>). The public images and videos
 * taken in the previous calendar year, most opened (clickTimes) first, are stored in the featured
 * tables with that year as their featuredYear label, which FeaturedMediaLoader groups on. Fewer
 * than [MIN_COUNT] items write nothing. The memories list is reloaded afterwards.
 */
class GenerateFeaturedTask(private val vm: TimeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = MediaManager.getInstance(vm.getApplication<Application>())
        val written = withContext(Dispatchers.IO) { generate(manager.repository.database as MediaDao2) }
        if (written) {
            LoadMemoriesTask(vm, null).invoke(scope)
        }
    }

    private fun generate(dao: MediaDao2): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val year = calendar.get(Calendar.YEAR) - 1
        val label = year.toString()
        val images = dao.publicImages.filterIsInstance<ImageItem>().filter { yearOf(it.dateTaken) == year }
        val videos = dao.publicVideos.filterIsInstance<VideoItem>().filter { yearOf(it.dateTaken) == year }
        val pickedImages = images.sortedWith(compareByDescending<ImageItem> { it.flags }.thenBy { it.dateTaken }).take(MAX_COUNT)
        val pickedVideos = videos.sortedWith(compareByDescending<VideoItem> { it.flags }.thenBy { it.dateTaken }).take(MAX_COUNT)
        if (pickedImages.size + pickedVideos.size < MIN_COUNT) {
            return false
        }
        for (image in pickedImages) {
            val featured = ExtraTextMediaItem(image)
            featured.extraText = label
            dao.insertFeaturedImage(featured)
        }
        for (video in pickedVideos) {
            val featured = ExtraLabelMediaItem(video)
            featured.extraLabel = label
            dao.insertFeaturedVideo(featured)
        }
        return true
    }

    private fun yearOf(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.get(Calendar.YEAR)
    }

    companion object {
        const val MIN_COUNT = 10
        const val MAX_COUNT = 30
    }
}
