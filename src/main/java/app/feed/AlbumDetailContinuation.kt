/*
 * Collects the children of several albums off the main thread and then, depending on a mode value,
 * either deletes them or requests a modification through the album list fragment held by the given
 * ItemHolder. Each source is loaded in turn on the IO dispatcher and appended to one merged list.
 * That list goes to DbUtil or MediaViewModel only if it is non-empty. FeatureFlags is checked at
 * call time to choose between the DbUtil path and the progress-dialog path.
 */
package app.feed

import android.app.Application
import android.util.Log
import app.album2.ItemHolder
import app.album4.ItemActionLoader
import app.album4.MediaManager
import config.FeatureFlags
import app.db.DbUtil
import app.media4.AlbumItem
import app.media4.MediaItem
import gallery.ai.photoeditor.R
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AlbumDetailContinuation(
    private val viewModel: MediaViewModel,
    private val sources: List<AlbumItem>,
    private val galleryHolder: ItemHolder,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MediaViewModel, sources: List<AlbumItem>, galleryHolder: ItemHolder, mode: Int, completion: Continuation<*>?) : this(viewModel, sources, galleryHolder, mode)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mediaSources = viewModel.getApplication<Application>()
        val mediaManager = MediaManager.getInstance(mediaSources)
        // Returns before loading anything while MediaManager reports pending data, so no mode
        // action runs.
        if (mediaManager.isDataPending) return
        val unifiedItems = ArrayList<MediaItem>()

        // If one source throws, the rest are skipped and no items are acted on.
        try {
            for (source in sources) {
                // Sources are loaded one after another in list order; for two sources with 3 and 0
                // children, the merged list ends up with those 3 items.
                val childrenCollection = withContext(
                    Dispatchers.IO,
                    ItemActionLoader(mediaManager, source, null)
                )

                unifiedItems.addAll(childrenCollection as List<MediaItem>)
            }
        } catch (e: Exception) {
            Log.e("GalleryViewModel", "getAlbumDetail: $e")
            return
        }

        val galleryViewHolderStateObject = galleryHolder
        if (unifiedItems.isNotEmpty()) {
            // Copies the merged items into a fresh list, which is the one handed to the delete or
            // modify calls.
            val collectedResultList = ArrayList<MediaItem>(unifiedItems)

            val parentAlbumListFragment = galleryViewHolderStateObject.fragment
            // Mode 0 deletes, mode 1 requests a modification, and any other value does nothing.
            when (mode) {
                0 -> {
                    if (FeatureFlags.isEnabled()) {
                        if (parentAlbumListFragment.isTrashMode) {
                            DbUtil.deleteForever(parentAlbumListFragment, collectedResultList)
                        } else {
                            DbUtil.requestDelete(parentAlbumListFragment, collectedResultList, 2)
                        }
                    } else {
                        // With the flag off, the fragment's progress dialog is shown before the
                        // view model is notified, in both trash and normal mode.
                        parentAlbumListFragment.mProgressDialog.apply { setTitleText(R.string.fenvaro_waiting_deleting); show() }
                        if (parentAlbumListFragment.isTrashMode) {
                            MediaViewModel.notifyUpdatedMedia(
                                parentAlbumListFragment.getViewModel(),
                                collectedResultList
                            )
                        } else {
                            MediaViewModel.notifyMediaUpdated(
                                parentAlbumListFragment.getViewModel(),
                                collectedResultList
                            )
                        }
                    }
                }

                1 -> {
                    if (FeatureFlags.isEnabled()) {
                        // pendingItems is replaced rather than appended to, so it holds just this
                        // batch when requestModify runs; with the flag off, mode 1 does nothing.
                        parentAlbumListFragment.pendingItems.clear()
                        parentAlbumListFragment.pendingItems.addAll(collectedResultList)
                        DbUtil.requestModify(parentAlbumListFragment, collectedResultList, 6)
                    }
                }
            }
        }
    }
}
