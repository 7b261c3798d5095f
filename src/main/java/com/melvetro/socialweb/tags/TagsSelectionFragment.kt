/*
 * Lets the user pick tags from a tree built by TagTreeBuilder over TagRepo and filtered by the
 * host's search field. A local set of selected IDs is edited, and it is written back to the
 * TagSelectionStore only when the done view is clicked. On resume, attachHost copies the store's
 * selection and builds the tree from the current search text, and then setupViews wires up the
 * done view, the list adapter, the search watcher and the title. The watcher is removed in
 * onPause, so repeated resumes register one listener at a time.
 */
package com.melvetro.socialweb.tags

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tagselection.TagSearchHeader
import app.tagselection.TagSelectionStore
import app.tagselection.TagTreeAdapter
import app.tagselection.TagTreeBuilder
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.repo.TagRepo
import javax.inject.Inject

/**
 * Fragment for view related to tag selection.
 */
class TagsSelectionFragment : Fragment() {

    private lateinit var tagSelectionRecyclerView: RecyclerView
    /**
     * Rebuilt in attachHost on every resume, before setupTagList and the search watcher use it.
     */
    private lateinit var tagTreeManager: TagTreeBuilder

    private var adapter: TagTreeAdapter? = null

    /**
     * A working copy of the selection that the adapter reads; the store is left untouched until
     * done is clicked.
     */
    private val selectedTagIds = HashSet<Long>()

    private var selectionListener: TagSelectionStore? = null
    private var host: TagSearchHeader? = null
    /**
     * Kept so that onPause can remove the same watcher instance that addSearchListener added.
     */
    private var searchWatcher: TextWatcher? = null

    @Inject
    protected lateinit var tagRepo: TagRepo

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectTagsSelectionFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.tags_selection_list_layout, container, false)
        bindViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        attachHost(activity)
        setupViews()
    }

    override fun onPause() {
        // Without this removal, every resume would add one more watcher to the shared search
        // field.
        searchWatcher?.let { host?.searchField?.removeTextChangedListener(it) }
        searchWatcher = null
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** Bind needed views in fragment  */
    private fun bindViews(view: View) {
        tagSelectionRecyclerView = view.findViewById(R.id.tagSelectionList)
    }

    private fun setupViews() {
        setupDoneButton()
        setupTagList()
        addSearchListener()
        updateTitle()
    }

    private fun addSearchListener() {
        val f = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit updates the builder's search term and redraws the whole list.
                tagTreeManager.setSearchTerm(s.toString())
                adapter?.notifyDataSetChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The icon shows close while the field has text and shows search when the field is
                // empty.
                if (s != null && !StringUtils2.isEmpty(s.toString())) {
                    host?.iconView?.setImageResource(R.drawable.close_grey)
                } else {
                    host?.iconView?.setImageResource(R.drawable.search_grey)
                }
            }
        }

        searchWatcher = f
        host?.searchField?.addTextChangedListener(f)
    }

    private fun attachHost(context: Context?) {
        if (context is TagSelectionStore) {
            selectionListener = context
        }
        if (context is TagSearchHeader) {
            host = context
        }

        // The local set is cleared and refilled from the store, so toggles that were not confirmed
        // with done are replaced when the fragment resumes.
        selectionListener?.let {
            selectedTagIds.clear()
            selectedTagIds.addAll(it.selected)
        }

        // With no host or search field, the tree is built with an empty search term.
        val term = host?.searchField?.text?.toString() ?: ""
        tagTreeManager = TagTreeBuilder(tagRepo, term)
    }

    private fun setupTagList() {
        // The item callback flips the tag in the local set, updates the title, and returns the
        // tag's new selected state.
        adapter = TagTreeAdapter(
            tags = tagTreeManager.nodes,
            selectedIds = selectedTagIds,
            expandedIds = tagTreeManager.expandedIds,
        ) { tag ->
            if (selectedTagIds.contains(tag.tagId)) {
                selectedTagIds.remove(tag.tagId)
            } else {
                selectedTagIds.add(tag.tagId)
            }
            updateTitle()
            selectedTagIds.contains(tag.tagId)
        }.apply {
            // Expanding changes only the builder's expanded IDs, and then the adapter redraws all
            // rows.
            setExpandListener { tag ->
                tagTreeManager.toggleExpanded(tag.tagId)
                adapter?.notifyDataSetChanged()
            }
        }

        tagSelectionRecyclerView.adapter = adapter
        tagSelectionRecyclerView.layoutManager = LinearLayoutManager(activity)
    }

    private fun setupDoneButton() {
        host?.contentView?.visibility = View.VISIBLE
        host?.contentView?.setOnClickListener(::onDoneClicked)
    }

    private fun onDoneClicked(view: View?) {
        // The working set is written to the store only at this point.
        selectionListener?.selected = selectedTagIds
        // Flags of 0 pop entries until the one named "root_fragment_backstack" is on top, and that
        // entry itself stays.
        activity?.supportFragmentManager?.popBackStack("root_fragment_backstack", 0)

        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard opened from the search field, then clears the field so the next
        // search starts empty.
        inputManager.hideSoftInputFromWindow(host?.searchField?.windowToken, 0)
        host?.searchField?.text?.clear()
    }

    private fun updateTitle() {
        // The count comes from the local set, so it reflects unconfirmed toggles as well.
        val title = activity?.getString(
            R.string.tags_with_count_text,
            selectedTagIds.size,
        )
        host?.toolbar?.setTitle(title)
    }

    companion object {
        fun newInstance(): TagsSelectionFragment {
            return TagsSelectionFragment()
        }
    }
}
