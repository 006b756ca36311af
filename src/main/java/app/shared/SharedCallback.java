package app.shared;

/**
 * Click receiver of a cleaner category card (PhotosCleanView.mListener); the cleaner page's
 * ObveVelCallbackHolder is the implementation, and the card's click (DispatchingClickListener 25)
 * reaches its fragment through it.
 */
public interface SharedCallback {
}
