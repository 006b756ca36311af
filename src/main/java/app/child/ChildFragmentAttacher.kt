/*
 * Opens a search screen over the photos screen: if the activity is an AppCompatActivity,
 * attachChildFragment passes a new SearchFragment with null arguments to
 * CallbackProxyProvider.addFragment for R.id.child_fragment_container, tagged with its simple
 * class name; otherwise nothing happens.
 */
package app.child

import androidx.appcompat.app.AppCompatActivity
import app.gallery.ui4.SearchFragment
import app.media.access.SearchCallback
import ui.CallbackProxyProvider
import gallery.ai.photoeditor.R

class ChildFragmentAttacher(val fragment: PhotosFragment) : SearchCallback {
    override fun attachChildFragment() {
        if (fragment.activity is AppCompatActivity) {
            val activity = fragment.activity as AppCompatActivity
            val secondFragment = SearchFragment()
            secondFragment.arguments = null
            CallbackProxyProvider.addFragment(
                activity,
                secondFragment,
                R.id.child_fragment_container,
                SearchFragment::class.simpleName,
                24
            )
        }
    }
}
