package app.gallery.ui4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.p2_2
import androidx.appcompat.widget.v2_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import gallery.ai.photoeditor.R
import app.gallery.detail.FragmentLifecycleCallback as FragmentEventListener
import suggest.SearchSuggestFragment

class SearchFragment : Fragment(), View.OnClickListener {
    lateinit var mSearchEdt: EditText
    lateinit var mClearBtn: ImageButton
    var mResultFragment: SearchResultFragment? = null
    var mShowResult = false
    var mFullScreen = false
    val mTextWatcher = p2_2(1, this)
    val mEditorActionListener = v2_2(1, this)
    val mFragmentListener = FragmentEventListener(1, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is added to both managers here and removed from the same two in onDetach;
        // keep the pair matched.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(mFragmentListener, false)
        childFragmentManager.registerFragmentLifecycleCallbacks(mFragmentListener, false)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = this.arguments
        if (arguments != null) {
            mFullScreen = arguments.getBoolean("key-full-screen", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search, group, false)
        view.setOnClickListener(ClickRouter(0))
        mSearchEdt = view.findViewById(R.id.edt_search)
        mClearBtn = view.findViewById(R.id.btn_clear_search)
        mClearBtn.setOnClickListener(this)
        view.findViewById<ImageButton>(R.id.btn_back).setOnClickListener(this)
        // In full-screen mode the view is not padded for system windows and can draw under the
        // system bars.
        view.fitsSystemWindows = !mFullScreen
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(mFragmentListener)
        childFragmentManager.unregisterFragmentLifecycleCallbacks(mFragmentListener)
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Read back in d0 when a saved bundle is present.
        bundle.putBoolean("key-search-show-result", mShowResult)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The suggest fragment is added only on a fresh start. With saved state, an existing
        // result fragment is looked up instead of a new one being created.
        if (bundle == null) {
            val arguments = this.arguments
            val fragment = SearchSuggestFragment()
            fragment.arguments = arguments
            fragment.mShowTitle = false
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.search_container, fragment, SearchSuggestFragment::class.simpleName)
            transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
        } else {
            mShowResult = bundle.getBoolean("key-search-show-result", false)
            if (mShowResult) {
                // restore the result fragment after recreation
                for (fragment in parentFragmentManager.fragments) {
                    if (fragment is SearchResultFragment) {
                        mResultFragment = fragment
                    }
                }
            }
        }
        // Both paths reach here, so the search field's listeners are attached once per view.
        mSearchEdt.addTextChangedListener(mTextWatcher)
        mSearchEdt.setOnEditorActionListener(mEditorActionListener)
        mSearchEdt.isFocusable = true
        mSearchEdt.post(androidx.activity.DismissCallback(16, this))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                // The keyboard is hidden and the text cleared before navigating back.
                hideKeyboard()
                mSearchEdt.text.clear()
                mSearchEdt.clearFocus()
                activity?.onBackPressed()
            }
            R.id.btn_clear_search -> {
                if (mShowResult) {
                    parentFragmentManager.popBackStack()
                }
                mSearchEdt.text.clear()
                showKeyboard()
            }
        }
    }

    fun hideKeyboard() {
        val context = getContext()
        if (context != null) {
            // Does nothing when x() returns null.
            val manager = context.getSystemService("input_method") as InputMethodManager
            manager.hideSoftInputFromWindow(mSearchEdt.windowToken, 0)
        }
    }

    fun showKeyboard() {
        mSearchEdt.requestFocus()
        val context: Context? = activity
        if (context != null) {
            val manager = context.getSystemService("input_method") as InputMethodManager?
            manager!!.showSoftInput(mSearchEdt, 1)
        }
    }

    /**
     * Called by the search field's text watcher (p2_2 kind 1) after each edit. Text shows the result
     * list: a SearchResultFragment with this fragment's arguments, put over the suggestions in
     * search_container through the parent manager (where d0 looks it up again and the clear button
     * pops it), on the back stack so back removes it; later edits go to the same one. Clearing the
     * text pops it again.
     */
    fun onSearchTextChanged(text: String) {
        if (text.isEmpty()) {
            if (mResultFragment != null || mShowResult) {
                // Popped by name: a no-op when the clear button has already popped the entry.
                parentFragmentManager.popBackStack(RESULT_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            mResultFragment = null
            return
        }
        var fragment = mResultFragment
        if (fragment == null) {
            fragment = SearchResultFragment()
            fragment.arguments = arguments
            mResultFragment = fragment
            parentFragmentManager.beginTransaction()
                .add(R.id.search_container, fragment, SearchResultFragment::class.java.simpleName)
                .addToBackStack(RESULT_BACK_STACK)
                .commitAllowingStateLoss()
        }
        fragment.setSearchText(text)
    }

    companion object {
        /** Read by ClickRouter(0), the listener that makes the search root consume taps. */
        const val DEFAULT_MODE = 0

        /** Back-stack name of the result list that onSearchTextChanged adds. */
        const val RESULT_BACK_STACK = "search-result"
    }
}
