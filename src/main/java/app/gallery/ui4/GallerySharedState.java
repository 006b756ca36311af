/*
 * Holds one static MutableLiveData that every reader in the process shares.
 */
package app.gallery.ui4;

import androidx.lifecycle.MutableLiveData;

public abstract class GallerySharedState {

    public final static MutableLiveData state = new MutableLiveData();


}
