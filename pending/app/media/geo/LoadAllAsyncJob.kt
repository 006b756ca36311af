package app.media.geo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadAllAsyncJob(private val owner: MediaRepository) {
    suspend fun run(scope: CoroutineScope) {
        // All six reloads start before any await, so they run concurrently.
        val accumulate = scope.async { ReloadAccumulateJob(owner).run() }
        val current = scope.async { ReloadCurrentJob(owner).run() }
        val folders = scope.async { ReloadFoldersJob(owner).run() }
        val audio = scope.async { ReloadAudioJob(owner).run() }
        val video = scope.async { ReloadVideoJob(owner).run() }
        val image = scope.async { ReloadImageJob(owner).run() }

        // Waits for every reload; the await order only decides which failure is seen first.
        accumulate.await()
        current.await()
        folders.await()
        audio.await()
        video.await()
        image.await()
    }
}
