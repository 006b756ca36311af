package app.gallery.detail

import app.feed.ItemSaveJob2
import app.feed.MediaViewModel
import app.media4.MediaItem

/**
 * Stores the label typed in AddLabelDialogFragment as the item's tag, in its main record and its
 * extra record (ItemSaveJob2 runs MediaRepository.updateMediaItem off the main thread). The view
 * model is Java, so its suspend member lives here as an extension.
 */
suspend fun MediaViewModel.saveLabel(item: MediaItem, label: String) {
    ItemSaveJob2(this, item, label).run()
}
