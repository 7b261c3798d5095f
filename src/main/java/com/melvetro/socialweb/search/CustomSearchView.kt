/*
 * A Toolbar that inflates its own search layout and switches between a collapsed state, where only
 * the search button shows, and an expanded state, where the edit frame shows. One click listener
 * routes the buttons: the search button expands and asks for the keyboard, while the close button
 * first clears any text and, if the text is already empty, collapses and drops focus. setCollapsed
 * always ends by calling updateCloseButton, which sets the close button's visibility and drawable
 * state from the collapsed flag and the text. The keyboard is shown through a posted Runnable and
 * hidden directly, with any pending show cancelled first.
 */
package com.melvetro.socialweb.search

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.melvetro.socialweb.R

class CustomSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                       defStyleAttr: Int = 0) : Toolbar(context, attrs, defStyleAttr) {

    private val searchButton: ImageView
    private val closeButton : ImageView
    private val searchEditFrame : View
    private var searchEditText : EditText? = null

    /**
     * Starts false and init never calls setCollapsed, so the first visibility of the frame and
     * buttons comes from the layout itself.
     */
    private var collapsed = false

    private val clickListener = OnClickListener { view ->
        when (view.id) {
            R.id.search_button -> expand()
            R.id.search_close_btn -> clearOrCollapse()
        }
    }

    /**
     * Held in a field so setImeVisibility(false) can cancel the same instance with removeCallbacks
     * before it runs.
     */
    private val showKeyboardAction = Runnable {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager // use context of the view here
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED, null)
    }

    /**
     * Two-step close: with text "ab" the first tap empties the field and keeps focus and the
     * keyboard, and a second tap on the now empty field collapses the view.
     */
    private fun clearOrCollapse() {
        if (TextUtils.isEmpty(searchEditText?.text)) {
            clearFocus()
            setCollapsed(true)
        } else {
            searchEditText?.setText("")
            searchEditText?.requestFocus()
            setImeVisibility(true)
        }
    }

    private fun expand() {
        setCollapsed(false)
        searchEditText?.requestFocus()
        setImeVisibility(true)
    }

    private fun updateCloseButton() {
        val hasText = !TextUtils.isEmpty(searchEditText?.text)
        // The close button hides only when the view is collapsed and the field is empty; any text
        // keeps it visible even while collapsed.
        val showQuery = hasText || !collapsed
        closeButton.visibility = if (showQuery) View.VISIBLE else View.GONE
        val stateSet = if (hasText) {
            ENABLED_STATE_SET
        } else {
            EMPTY_STATE_SET
        }
        // Swapping between the enabled and empty state sets lets a state-list drawable look
        // different when there is text to clear.
        closeButton.drawable.state = stateSet
    }

    private fun setCollapsed(collapse: Boolean) {
        collapsed = collapse
        searchEditFrame.visibility = if (collapsed) View.GONE else View.VISIBLE
        searchButton.visibility = if (collapsed) View.VISIBLE else View.GONE
        updateCloseButton()
    }

    private fun setImeVisibility(visible: Boolean) {
        if (visible) {
            post(showKeyboardAction)
        } else {
            // Cancels a show that was posted but has not run yet, so it cannot reopen the keyboard
            // after this hide.
            removeCallbacks(showKeyboardAction)
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager // use context of the view here
            imm.hideSoftInputFromWindow(windowToken, 0) // use view itself here
        }
    }

    /**
     * The keyboard is hidden before focus is released from the toolbar and then from the text
     * field.
     */
    override fun clearFocus() {
        setImeVisibility(false)
        super.clearFocus()
        searchEditText?.clearFocus()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_search_view_layout, this);
        searchEditFrame = findViewById(R.id.search_edit_frame)
        searchButton = findViewById(R.id.search_button)
        closeButton = findViewById(R.id.search_close_btn)
        searchEditText = findViewById<View>(R.id.search_src_text) as EditText
        searchButton.setOnClickListener(clickListener)
        closeButton.setOnClickListener(clickListener)
        searchEditText?.requestFocus()
        // The field takes focus and a keyboard show is queued as soon as the view is built, before
        // any user tap.
        setImeVisibility(true)
    }
}
