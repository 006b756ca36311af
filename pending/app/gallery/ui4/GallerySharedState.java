package app.gallery.ui4;

import androidx.lifecycle.g0_2;

public abstract class GallerySharedState {

    /**
     * Static, so a single instance is shared by every user of this class.
     */
    public final static g0_2 state = new g0_2();

}
