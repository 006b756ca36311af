package app.lut

import android.content.res.Resources
import android.graphics.BitmapFactory
import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge
import kotlinx.coroutines.CoroutineScope

/**
 * Decodes the LUT image resource [resId] and turns it into a native image frame, whose handle it
 * returns in [handle].
 */
class LutLoadBlock(private val resources: Resources, private val resId: Int) : suspend (CoroutineScope) -> LutLoadBlock {
    var handle: Long = 0L

    override suspend fun invoke(scope: CoroutineScope): LutLoadBlock {
        val options = BitmapFactory.Options()
        options.inScaled = false
        val bitmap = BitmapFactory.decodeResource(resources, resId, options)
        handle = GpuImageProcNativeBridge.createImageFrameFromBitmap(bitmap)
        bitmap.recycle()
        return this
    }
}
