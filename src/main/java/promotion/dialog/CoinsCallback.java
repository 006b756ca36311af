package promotion.dialog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The loading dialog's cancel callback while a rewarded ad loads for coins. loaded is shared with
 * the ad callback (AdLoadCallback): cancelling sets it, so an ad that arrives afterwards is dropped.
 */
public final class CoinsCallback {
    public final AtomicBoolean loaded;

    public CoinsCallback(AtomicBoolean loaded) {
        this.loaded = loaded;
    }

    /** The user cancelled the loading dialog. */
    public void onCancel() {
        loaded.set(true);
    }
}
