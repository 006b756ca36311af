package gpu;

/**
 * Companion object of GpuImageProcNativeBridge; the bridge's members are all static, so it holds
 * nothing.
 */
public final class BridgeCompanion {
}
