package app.album.picker

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.media4.AlbumItem
import gallery.ai.photoeditor.R
import mediamodel.ProgressData

/**
 * The album picker's R8-merged lambdas, by kind:
 * 0 - observer of SelectViewModel.albums: shows the albums to pick from;
 * 1 - observer of SelectViewModel.copyState: the add job's progress in the progress dialog
 *     (ProgressData.started = begin at 0 / total, finished = done: the dialog closes and the
 *     picker returns RESULT_OK to its activity, which finishes);
 * 2 - transaction body that shows the child list (SelectListFragment) over the album list, on
 *     the back stack so that exitChildPicker's popBackStack closes it;
 * 3 - walk over the restored child fragments after a recreation: takes the child list back.
 */
class CopyStateHandler(private val fragment: AlbumPickerFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val albums = value as List<AlbumItem>? ?: return
                fragment.mAlbumAdapter.setAlbums(albums)
            }
            1 -> {
                val progress = value as? ProgressData ?: return
                val dialog = fragment.getProgressDialog() ?: return
                if (progress.started) {
                    dialog.progressBar.max = progress.totalCount
                    dialog.setProgress(0)
                    dialog.setCountText("0 / " + progress.totalCount)
                    dialog.show()
                } else if (progress.finished) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    val activity = fragment.activity
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                } else if (dialog.isShowing) {
                    dialog.setProgress(progress.completed)
                    dialog.setCountText(progress.completed.toString() + " / " + progress.totalCount)
                }
            }
            2 -> {
                val transaction = value as FragmentTransaction
                val child = fragment.mPickerListFragment ?: return
                if (child.isAdded) {
                    transaction.show(child)
                } else {
                    transaction.add(R.id.album_picker_child_container, child, SelectListFragment::class.java.simpleName)
                }
                transaction.addToBackStack(null)
            }
            3 -> {
                val child = value as Fragment
                if (child is SelectListFragment) {
                    fragment.mPickerListFragment = child
                    fragment.listFragmentCreated = true
                }
            }
        }
    }
}
