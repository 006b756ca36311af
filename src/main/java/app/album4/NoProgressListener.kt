package app.album4

import app.media.geo.ProgressListener

/**
 * The listener the album4 jobs hand on when their caller passed none (the feed jobs pass null).
 */
object NoProgressListener : ProgressListener {
    override fun onProgress(progress: Int) {}

    override fun onError(errorCode: Int) {}

    override fun onComplete() {}
}
