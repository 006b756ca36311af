/*
 * Hosts a TimeScrollView in the fragment_time_contain_back_top layout and wires it to a
 * ScrollListener built on this fragment. When the parent fragment implements
 * OnMediaFragmentListener, the fragment also takes the parent as its listener.
 */
package app.delegate

import android.content.Context
import android.os.Bundle
import android.view.View
import com.fenvaro.photos.gallery.widget.TimeScrollView
import gallery.ai.photoeditor.R
import app.gallery.media.OnMediaFragmentListener

class TimeScrollFragment : TimeFragment() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    /** Set false by the home shell on a fresh page. */
    @JvmField
    var scrollEnabled = true

    private var timeScrollView: TimeScrollView? = null

    // Read and cleared by app.dialog.TimeScrollRunnable (Java).
    @JvmField
    var scrollPending = false

    // Read by app.dialog.TimeScrollRunnable (Java).
    @JvmField
    var mediaListener: OnMediaFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        if (parentFragment is OnMediaFragmentListener) {
            // The field stays null when the parent is not a listener. Because onAttach runs before
            // onViewCreated, the listener is already set when the scroll callback is installed.
            mediaListener = parentFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeScrollView = view.findViewById(R.id.time_foot_layout)
        timeScrollView?.setMCallback(ScrollListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_time_contain_back_top
    }
}
