/*
 * Bottom-anchored dialog for editing the text label of one media item. onCreate reads the item
 * from the "args-items" argument, onViewCreated focuses the input, opens the keyboard and
 * pre-fills any existing tag. On confirm it dismisses itself, saves the trimmed label through the
 * activity-scoped MediaViewModel and, if a callback was assigned, updates the detail screen's
 * label views. The caller must set arguments before the dialog is created and assign callback
 * before confirm for the screen to refresh.
 */
package app.gallery.detail

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import gallery.ai.photoeditor.R
import kotlinx.coroutines.launch
import app.media4.MediaItem
import app.feed.MediaViewModel

class AddLabelDialogFragment : DialogFragment(), View.OnClickListener, TextWatcher {

    /**
     * Shared with the host activity, so the save launched in its viewModelScope keeps running
     * after this dialog is dismissed.
     */
    private val viewModel: MediaViewModel by activityViewModels()

    private lateinit var mInput: AppCompatEditText

    /**
     * When null, the input is not pre-filled and confirm only dismisses.
     */
    var item: MediaItem? = null

    /**
     * Optional; if null the label is still saved but the detail screen views are not refreshed.
     */
    var callback: DetailRef? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            item = it.getParcelable("args-items")
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes?.gravity = Gravity.BOTTOM
            // Reassigning the attributes is what applies the new width and gravity; changing the
            // returned object alone does not update the window.
            window.attributes = window.attributes
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.cgallery_add_label_layout, container, false)

        mInput = root.findViewById(R.id.detail_add_label_input)
        mInput.addTextChangedListener(this)

        root.findViewById<AppCompatImageView>(R.id.detail_add_label_cancel).setOnClickListener(this)
        root.findViewById<AppCompatImageView>(R.id.detail_add_label_confirm).setOnClickListener(this)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mInput.requestFocus()
        val imm = mInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Posting defers showSoftInput until the view is attached and focused, where an immediate
        // call could be ignored.
        mInput.post { imm.showSoftInput(mInput, 0) }

        item?.let {
            // isEmpty covers both null and empty, so tag is non-null on the next line.
            if (!TextUtils.isEmpty(it.tag)) {
                val str = it.tag!!
                mInput.setText(str)
                // Puts the cursor after the existing text so typing appends to it.
                mInput.setSelection(str.length)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.detail_add_label_cancel -> {
                dismiss()
            }
            R.id.detail_add_label_confirm -> {
                // Dismissing first is fine because the save runs in the view model's scope, not
                // the dialog's.
                dismiss()
                item?.let { item ->
                    mInput.text?.let { text ->
                        val newLabel = text.toString().trim()
                        // Save the new label in the background
                        viewModel.viewModelScope.launch {
                            viewModel.saveLabel(item, newLabel)
                        }
                        // Show the new label on the detail screen
                        callback?.let { cb ->
                            if (TextUtils.isEmpty(newLabel)) {
                                // An empty label shows the placeholder prompt here, while mLabel
                                // below still receives the empty text.
                                cb.detail.mDragAddLabel.text = cb.detail.getString(R.string.detail_drag_add_label)
                            } else {
                                cb.detail.mDragAddLabel.text = newLabel
                            }
                            cb.detail.mLabel.text = newLabel
                        }
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The toast appears at 100 or more characters on every further edit; the text itself is not
     * changed here.
     */
    override fun afterTextChanged(s: Editable?) {
        context?.let {
            s?.let { editable ->
                if (editable.length >= 100) {
                    Toast.makeText(it, R.string.cgallery_add_label_limit, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
