/*
 * Binder-facing interface with five ad playback controls: start, pause, resume, mute and destroy.
 */
package app.ads.binder;

import android.os.IInterface;

public interface AdControlInterface extends IInterface {
    void pauseAds();

    void setMuted(boolean muted);

    void resumeAds();

    void destroy();

    void startAds();
}
