package callback

import androidx.lifecycle.LiveData
import app.album.picker.AlbumPickerFragment
import app.media4.MediaItem

/**
 * Observer body that gives a screen back its selection after a recreation (rotation) from the
 * view model's copy in liveData. Kind 4: the album picker (AlbumPickerFragment); its own list is
 * refilled only while empty, then the tips and the OK button follow it.
 */
class SelectionRestoreCallback(
    private val owner: Any,
    private val kind: Int,
    private val liveData: LiveData<*>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            4 -> {
                val picker = owner as AlbumPickerFragment
                val saved = (value ?: liveData.value) as? List<*> ?: return
                if (picker.selectedItems.isEmpty() && saved.isNotEmpty()) {
                    saved.forEach { if (it is MediaItem) picker.selectedItems.add(it) }
                    picker.updateSelectionTips(picker.mTips)
                    picker.updateOkButtonState()
                }
            }
        }
    }
}
