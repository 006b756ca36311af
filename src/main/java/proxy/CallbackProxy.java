package proxy;

/**
 * The gallery's link to the app that hosts it. In library mode the host app hands its gallery
 * callback here; this app hosts the gallery itself, so the proxy always exists and serves as its
 * own callback (editing, the collage promotion and the pickers check that it exists).
 */
public final class CallbackProxy {
    public static final CallbackProxy INSTANCE = new CallbackProxy();
    public final Object cGalleryCallback;

    private CallbackProxy() {
        this.cGalleryCallback = this;
    }
}
