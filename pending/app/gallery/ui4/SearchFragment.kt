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
import androidx.fragment.app.b0_2
import gallery.ai.photoeditor.R
import listener.FragmentEventListener
import suggest.SearchSuggestFragment

class SearchFragment : b0_2(), View.OnClickListener {
    lateinit var mSearchEdt: EditText
    lateinit var mClearBtn: ImageButton
    var mResultFragment: SearchResultFragment? = null
    var mShowResult = false
    var mFullScreen = false
    val mTextWatcher = p2_2(1, this)
    val mEditorActionListener = v2_2(1, this)
    val mFragmentListener = FragmentEventListener(1, this)

    override fun Q(context: Context) {
        super.Q(context)
        // The listener is added to both managers here and removed from the same two in U; keep the
        // pair matched.
        r()?.F()?.V(mFragmentListener)
        v().V(mFragmentListener)
    }

    override fun R(bundle: Bundle?) {
        super.R(bundle)
        val arguments = this.w
        if (arguments != null) {
            mFullScreen = arguments.getBoolean("key-full-screen", false)
        }
    }

    override fun S(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search, group, false)
        view.setOnClickListener(ViewClickListener(0))
        mSearchEdt = view.findViewById(R.id.edt_search)
        mClearBtn = view.findViewById(R.id.btn_clear_search)
        mClearBtn.setOnClickListener(this)
        view.findViewById<ImageButton>(R.id.btn_back).setOnClickListener(this)
        // In full-screen mode the view is not padded for system windows and can draw under the
        // system bars.
        view.fitsSystemWindows = !mFullScreen
        return view
    }

    override fun U() {
        super.U()
        r()?.F()?.j0(mFragmentListener)
        v().j0(mFragmentListener)
    }

    override fun X() {
        super.X()
        hideKeyboard()
    }

    override fun a0(bundle: Bundle) {
        // Read back in d0 when a saved bundle is present.
        bundle.putBoolean("key-search-show-result", mShowResult)
    }

    override fun d0(view: View, bundle: Bundle?) {
        // The suggest fragment is added only on a fresh start. With saved state, an existing
        // result fragment is looked up instead of a new one being created.
        if (bundle == null) {
            val arguments = this.w
            val fragment = SearchSuggestFragment()
            fragment.l0(arguments)
            fragment.mShowTitle = false
            val fragmentManager = v()
            val transaction = androidx.fragment.app.a_2(fragmentManager)
            transaction.g(R.id.search_container, fragment, SearchSuggestFragment::class.simpleName, 1)
            transaction.c(null)
            transaction.e(true)
        } else {
            mShowResult = bundle.getBoolean("key-search-show-result", false)
            if (mShowResult) {
                // restore the result fragment after recreation
                for (fragment in C().G()) {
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
                r()?.onBackPressed()
            }
            R.id.btn_clear_search -> {
                if (mShowResult) {
                    C().R()
                }
                mSearchEdt.text.clear()
                showKeyboard()
            }
        }
    }

    fun hideKeyboard() {
        val context = x()
        if (context != null) {
            // Does nothing when x() returns null.
            val manager = context.getSystemService("input_method") as InputMethodManager
            manager.hideSoftInputFromWindow(mSearchEdt.windowToken, 0)
        }
    }

    fun showKeyboard() {
        mSearchEdt.requestFocus()
        val context: Context? = r()
        if (context != null) {
            val manager = context.getSystemService("input_method") as InputMethodManager?
            manager!!.showSoftInput(mSearchEdt, 1)
        }
    }
}
