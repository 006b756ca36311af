package app.gallery.ui3

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.gallery.ui4.SearchFragment
import gallery.ai.photoeditor.R

/**
 * Search screen opened from the home toolbar: it shows SearchFragment, whose results and media
 * pages are added to child_fragment_container.
 */
class SearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.child_fragment_container
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.child_fragment_container, SearchFragment(), SearchFragment::class.java.simpleName)
                .commit()
        }
    }
}
