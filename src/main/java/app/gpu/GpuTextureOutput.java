/*
 * A TextureDataOutput that only keeps the GpuImageProc passed to it.
 */
package app.gpu;

import com.fenvaro.media.matrix.proc.GpuImageProc;
import com.fenvaro.media.matrix.proc.output.TextureDataOutput;

public final class GpuTextureOutput extends TextureDataOutput {
    public final GpuImageProc proc;

    public GpuTextureOutput(GpuImageProc gpuProc) {
            this.proc=gpuProc;
        }

}
