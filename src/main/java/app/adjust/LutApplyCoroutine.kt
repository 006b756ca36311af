/*
 * Loads a LUT resource on the IO dispatcher and, only when the adjustment is active, passes the
 * loaded handle to the native image processor as its lut_frame parameter.
 */
package app.adjust

import android.content.res.Resources
import app.lut.LutLoadBlock
import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LutApplyCoroutine(
    val resources: Resources,
    val resId: Int,
    val config: LutAlgorithm
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // invoke suspends here until the IO load returns, then resumes on the caller's dispatcher.
        val loaded = withContext(Dispatchers.IO, LutLoadBlock(resources, resId))
        if (config.active) {
            val lutHandle = loaded.handle
            val params = config.params
            GpuImageProcNativeBridge.setParameterLong(params.nativeHandle, "lut_frame", lutHandle)
        }
    }
}
