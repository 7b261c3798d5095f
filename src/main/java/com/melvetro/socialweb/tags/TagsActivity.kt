/*
 * Abstract base for the tag-editing screens, keeping three id sets (original, selected, instance)
 * that subclasses fill in loadSelectedTags and act on in reset. Through TagSelectionStore and
 * TagSearchHeader it gives the tag fragments those sets and the toolbar and search views. onStart
 * reloads the tags and sets up the fragment container, and the up button and back key share one
 * navigation path. The activity listens on the bus only between onResume and onPause.
 */
package com.melvetro.socialweb.tags

import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.BaseInjectionActivity
import app.tagselection.TagSearchHeader
import app.tagselection.TagSelectionStore
import app.util.replaceFragment

abstract class TagsActivity : BaseInjectionActivity(), TagSelectionStore, TagSearchHeader {
    private val originalTagIds = HashSet<Long>()
    private val selectedTagIds = HashSet<Long>()
    private val instanceTagIds = HashSet<Long>()
    protected var actionBarCompat: ActionBar? = null
    private var tagsSelectionFragment: Fragment? = null
    protected var toolbarView: Toolbar? = null
    /**
     * These lazy lookups run on first use, so they work only after the subclass has called
     * setContentView.
     */
    private val searchBar: EditText by lazy { findViewById<View>(R.id.searchBar) as EditText }
    private val doneButton: TextView? by lazy { toolbarView?.findViewById<TextView>(R.id.doneButton) }
    private val searchButton: ImageView by lazy { findViewById<View>(R.id.searchButton) as ImageView }
    protected val searchLayout: View by lazy { findViewById<View>(R.id.searchBarLayout) }
    /**
     * Setting replaces the contents but keeps the same set object, so the selectedTags view stays
     * current.
     */
    override var selected: Collection<Long>
        get() = selectedTagIds
        set(tagIds) = replaceSelected(tagIds)
    override val expanded: Set<Long>
        get() = instanceTagIds
    /**
     * The starting tags are reported as uneditable.
     */
    override val uneditable: Collection<Long>
        get() = originalTagIds
    override val toolbar: ActionBar?
        get() = actionBarCompat
    /**
     * contentView is the toolbar's done button, which lets subclasses hide it through this
     * property.
     */
    override val contentView: View?
        get() = doneButton
    override val iconView: ImageView
        get() = searchButton
    override val searchField: EditText
        get() = searchBar
    protected val originalTags: MutableSet<Long>
        get() = originalTagIds
    protected var viewTagsOnly = false
    protected val selectedTags: MutableSet<Long>
        get() = selectedTagIds
    protected val instanceTags: MutableSet<Long>
        get() = instanceTagIds
    abstract fun loadSelectedTags()

    private fun showTagsDisplay() {
        replaceFragment(
                TagsDisplayFragment.newInstance(viewTagsOnly),
                R.id.tagsFragmentContainer,
                "root_fragment_backstack"
        )
    }

    private fun showTagsSelection() {
        tagsSelectionFragment = TagsSelectionFragment.newInstance()
        replaceFragment(
                tagsSelectionFragment!!,
                R.id.tagsFragmentContainer,
                null
        )
    }

    private fun handleBackNavigation() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchBar.windowToken, 0)
        searchBar.text.clear()
        // With at most one back-stack entry the activity finishes; otherwise only the top entry is
        // popped. Either way the keyboard is hidden and the search text is cleared first.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                handleBackNavigation()
            }
        }
        // Home is handled above but still passed to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun setupUI() {
        // The display fragment is added only into an empty container, so a later onStart does not
        // replace a fragment already shown there.
        if (supportFragmentManager.findFragmentById(R.id.tagsFragmentContainer) == null) {
            showTagsDisplay()
        }
        searchBar.run {
            setOnClickListener { view ->
                if (tagsSelectionFragment == null || !tagsSelectionFragment!!.isAdded) {
                    showTagsSelection()
                }
            }
            setHint(R.string.search_tags_hint_text)
            setHintTextColor(this@TagsActivity.resources.getColor(R.color.battleship_grey))
        }
        searchButton.setOnClickListener { view ->
            searchBar.text.clear()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen clears the sets and rebuilds them from
        // their source, dropping unsaved changes.
        loadSelectedTags()
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        // Events posted while the activity is paused are not delivered to its @Subscribe methods.
        bus.register(this)
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    /**
     * Only adds; calling it again for an id that is already selected leaves it selected.
     */
    override fun toggleSelected(tagId: Long) {
        selectedTagIds.add(tagId)
    }

    /**
     * Removes the id from the selected set, and instanceTagIds is left unchanged.
     */
    override fun toggleExpanded(tagId: Long) {
        selectedTagIds.remove(tagId)
    }

    private fun replaceSelected(tagIds: Collection<Long>) {
        selectedTagIds.clear()
        selectedTagIds.addAll(tagIds)
    }

    /**
     * The back key takes the same path as the toolbar's up button.
     */
    override fun onBackPressed() {
        handleBackNavigation()
    }

    companion object
}
