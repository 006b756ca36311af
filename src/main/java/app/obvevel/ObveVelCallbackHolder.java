/*
 * Wraps a CleanFragment as a SharedCallback and adds no methods of its own.
 */
package app.obvevel;

import app.shared.SharedCallback;

public final class ObveVelCallbackHolder implements SharedCallback {
    public final CleanFragment fragment;

    public ObveVelCallbackHolder(CleanFragment cleanFragment) {
        this.fragment = cleanFragment;
    }
}
