/*
 * Inflates an item layout in the calling coroutine, then switches to the main dispatcher with a
 * DetailPagerCallback that holds the view and holder position. An InflateException is only logged.
 */
package app.viewfactory

import android.util.Log
import android.view.InflateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AsyncViewHolderInflater(
    private val factory: RecyclerViewItemFactory,
    private val layoutId: Int,
    private val holderPosition: Int
) {
    suspend fun doInBackground() {
        try {
            // With a null root, the view is returned without being attached to a parent.
            val view = factory.inflater.inflate(layoutId, null)
            // Hand the inflated view back on the main thread.
            withContext(Dispatchers.Main, DetailPagerCallback(factory, view, holderPosition))
        } catch (e: InflateException) {
            Log.e("RecyclerViewItemFactory", "asyncCreateViewHolder: ", e)
        }
    }
}
