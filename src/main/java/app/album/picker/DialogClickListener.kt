package app.album.picker

import android.content.DialogInterface
import app.db.DbUtil
import app.sync.AddToAlbumTask
import config.FeatureFlags
import coroutine.CoroutineLauncher
import coroutine.ScopeProvider

/**
 * The copy-or-move list of the album picker's OK dialog (mode 0, AlbumPickerFragment.DEFAULT_MODE):
 * entry 0 copies the selected items into the picker's album, entry 1 moves them there. A move
 * under scoped storage first asks for write access to the originals; the answer comes back to the
 * picker under request code 8, which runs the move (AlbumPickerFragment.onActivityResult).
 */
class DialogClickListener(private val mode: Int, private val fragment: AlbumPickerFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val name = fragment.albumNameValue() ?: return
        val items = ArrayList(fragment.selectedItems)
        if (items.isEmpty()) return
        val viewModel = fragment.pickerViewModel()
        when (which) {
            0 -> CoroutineLauncher.launch(
                ScopeProvider.viewModelScope(viewModel), null,
                AddToAlbumTask(viewModel, name, items, null, false), 3
            )
            1 -> if (FeatureFlags.isScoped()) {
                DbUtil.requestModify(fragment, items, 8)
            } else {
                CoroutineLauncher.launch(
                    ScopeProvider.viewModelScope(viewModel), null,
                    AddToAlbumTask(viewModel, name, items, null), 3
                )
            }
        }
    }
}
