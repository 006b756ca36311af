package texture;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

/**
 * Native texture buffer on a GL context; its handle is released through
 * GpuImageProcNativeBridge.releaseCACOTextureBuffer by the owner of the processor.
 */
public final class CacoTextureBuffer {
    public final long handle;

    public CacoTextureBuffer(long glContext, String name) {
        this.handle = GpuImageProcNativeBridge.createCACOTextureBuffer(glContext, name);
    }

    /**
     * Sends an image frame into the buffer.
     */
    public final void sendFrame(long frameHandle) {
        GpuImageProcNativeBridge.sendCACOTextureBufferFrame(this.handle, frameHandle);
    }
}
