/*
 * Exposes a ZoomController from whichever object implements this interface.
 */
package app.animation;

import zoom.ZoomController;

public interface HasController {
    ZoomController getController();
}
