@file:JvmName("ViewModelScopeKt")

package coroutine

import android.content.Context
import androidx.lifecycle.ViewModel
import app.callback.ControlListener
import app.dialog2.ControlDialog
import app.transform2.HeaderCallback
import gallery.ai.photoeditor.R
import kotlinx.coroutines.CoroutineScope

/** The view model's own scope (coroutines.ViewModelScopeKt's); Java calls it getViewModelScope. */
@JvmName("getViewModelScope")
fun viewModelScope(viewModel: ViewModel): CoroutineScope = coroutines.ViewModelScopeKt.viewModelScope(viewModel)

/** Asks to move the current private item back out of the private album; onConfirm runs on OK. */
fun showCopyDialog(context: Context, onConfirm: () -> Any?) {
    showConfirm(context, R.string.bar_decrypt, R.string.cgallery_private_decrypting, onConfirm)
}

/** Asks to restore the current item from the recycle bin; onConfirm runs on OK. */
fun showMoveDialog(context: Context, onConfirm: () -> Any?) {
    showConfirm(context, R.string.bar_recover, R.string.other_project_photos_selection_cabmode_menu_restore_photo, onConfirm)
}

private fun showConfirm(context: Context, title: Int, content: Int, onConfirm: () -> Any?) {
    val dialog = ControlDialog(context, 0)
    dialog.setTitle(title)
    dialog.setContentText(content)
    dialog.listener = ControlListener(HeaderCallback { onConfirm() }, 0)
    dialog.show()
}
