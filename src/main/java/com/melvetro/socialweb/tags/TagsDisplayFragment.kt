/*
 * Shows the tags chosen in the hosting activity's selection store, either as a plain list or as an
 * editable list, and keeps the host's toolbar title and done view in step with that selection. On
 * each resume the activity is picked up as TagSelectionStore and TagSearchHeader, and then the
 * done view, the tag list with its label, and the title are refreshed in that order. Tag IDs are
 * resolved through the injected TagRepo, and IDs the repo cannot resolve are dropped. Views are
 * bound in onCreateView and the repo is injected in onAttach, so both are ready before onResume
 * uses them.
 */
package com.melvetro.socialweb.tags

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tagselection.TagDisplayAdapter
import app.tagselection.TagListAdapter
import app.tagselection.TagSearchHeader
import app.tagselection.TagSelectionStore
import app.util.isUserVisible
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag
import javax.inject.Inject

/**
 * Fragment to display selected tags for the user, provided the right arguments are included.
 */
class TagsDisplayFragment : Fragment() {

    private lateinit var tagDisplayRecyclerView: RecyclerView
    private lateinit var noTagsTextView: TextView
    private lateinit var addedTagsLabelTextView: TextView

    private var host: TagSearchHeader? = null
    /**
     * Read from the arguments in onCreateView; when true, the plain TagListAdapter and a fixed
     * title are used.
     */
    private var viewTagsOnly = false

    @Inject
    protected lateinit var tagRepo: TagRepo

    private var selectionListener: TagSelectionStore? = null

    /** Determine if the passed tag ID can be added to the list of selected tags  */
    private fun isTagAddable(tagID: Long): Boolean {

        // With no store attached, the tag counts as not yet added.
        val isTagAlreadyAdded = selectionListener?.expanded?.contains(tagID) ?: false
        val tag = tagRepo.getTagById(tagID)
        // A tag the repo cannot find counts as invisible, so an unknown ID is never addable.
        val isTagVisible = tag?.isUserVisible() ?: false

        return !isTagAlreadyAdded && isTagVisible
    }

    /** Show the added tags and update the label above them  */
    private fun updateAddedTagsLabel() {
        val chosenTags = collectAddedTags()
        // With no tags, showTags is skipped, so noTagsTextView keeps whatever visibility it
        // already had.
        if (chosenTags.size > 0) {
            showTags(chosenTags)
        } else {
            tagDisplayRecyclerView.visibility = View.GONE
        }

        // The singular string is used only for exactly one tag; zero tags and two or more tags
        // both use the plural.
        addedTagsLabelTextView.text = when (chosenTags.size) {
            1 -> getString(R.string.added_tag_text)
            else -> getString(R.string.added_tags_text)
        }
    }

    private fun collectAddedTags(): List<Tag> {
        // mutableSetOf keeps insertion order and drops duplicates, so uneditable {1, 2} and
        // selected {2, 3} give 1, 2, 3.
        val selectedTagIds = mutableSetOf<Long>().also {
            it.addAll(selectionListener?.uneditable.orEmpty())
            it.addAll(selectionListener?.selected.orEmpty())
        }
        val tags = mutableListOf<Tag>()
        // IDs the repo returns null for are skipped, so the list can be shorter than the ID set.
        selectedTagIds.forEach {
            val tag = tagRepo.getTagById(it)
            if (tag != null) {
                tags.add(tag)
            }
        }
        return tags
    }

    /**
     * The activity may implement either interface, both, or neither; a reference that does not
     * match is left unchanged.
     */
    private fun bindCallbacks(context: Context?) {
        if (context is TagSelectionStore) {
            selectionListener = context
        }
        if (context is TagSearchHeader) {
            host = context
        }
    }

    private fun showTags(tags: List<Tag>) {
        if (tags.isEmpty()) {
            noTagsTextView.visibility = View.VISIBLE
        } else {
            // Copies of the store's sets are taken here, so the adapter sees this moment's state
            // until the next refresh builds a new adapter.
            val selected = HashSet<Long>().apply {
                selectionListener?.selected?.let { addAll(it) }
            }
            val expanded = HashSet<Long>().apply {
                selectionListener?.expanded?.let { addAll(it) }
            }

            tagDisplayRecyclerView.adapter = if (viewTagsOnly) {
                TagListAdapter(tags)
            } else {
                TagDisplayAdapter(
                    tags = tags,
                    selectedIds = selected,
                    uneditableIds = expanded,
                    selectionListener = { tag -> toggleTag(tag.tagId) },
                )
            }

            tagDisplayRecyclerView.layoutManager = LinearLayoutManager(activity)
            noTagsTextView.visibility = View.GONE
        }
    }

    /**
     * Every piece of state is re-read from the store on each call, so this is the single refresh
     * point after a resume.
     */
    private fun refreshViews() {
        updateDoneButtonVisibility()
        updateAddedTagsLabel()
        updateDoneButtonTitle()
    }

    private fun bindViews(view: View) {
        tagDisplayRecyclerView = view.findViewById(R.id.tagsDisplayList)
        noTagsTextView = view.findViewById(R.id.noTagsView)
        addedTagsLabelTextView = view.findViewById(R.id.added_tags_label)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectTagsDisplayFragment(this)
    }

    /**
     * Toggles tag selection status. If tag is not in the list of current selected tags, it will add the tag. If the
     * tag is in the list, it will remove it.
     * @param tagId ID of tag to adjust.
     * @return True if tag is selected, otherwise false.
     */
    private fun toggleTag(tagId: Long): Boolean {
        // Only tags that pass isTagAddable change the store; for any other tag the current state
        // is returned unchanged.
        if (isTagAddable(tagId)) {
            val store = selectionListener ?: return false
            val selected = store.selected ?: return false

            // A tag that is already selected is toggled in the expanded set instead of being
            // toggled in the selected set.
            if (selected.contains(tagId)) {
                store.toggleExpanded(tagId)
            } else {
                store.toggleSelected(tagId)
            }
            updateDoneButtonTitle()
            updateDoneButtonVisibility()
        }
        // The result is read back from the store after the toggle, and it is false when no store
        // is attached.
        return selectionListener?.selected?.contains(tagId) ?: false
    }

    private fun updateDoneButtonTitle() {
        val count = selectionListener?.selected?.size ?: 0
        val title = when (viewTagsOnly) {
            true -> activity?.getString(R.string.overflow_menu_conversation_tags)
            else -> activity?.getString(R.string.edit_tags_with_count_text, count)
        }
        // If there is no activity, the title is null and is shown as an empty string.
        host?.toolbar?.setTitle(title.orEmpty())
    }

    private fun updateDoneButtonVisibility() {
        // The sets are compared with ==, so the done view is hidden when selected equals
        // uneditable, for example {1} and {1}, or when both are null.
        val isVisible = selectionListener?.selected == selectionListener?.uneditable
        host?.contentView?.visibility = if (isVisible) View.GONE else View.VISIBLE
        // The click listener is set again on every refresh, replacing any earlier listener on the
        // host's view.
        host?.contentView?.setOnClickListener(::onDoneClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tags_display_layout, container, false)
        // Without arguments, viewTagsOnly stays false and the editable adapter is used.
        arguments?.apply {
            viewTagsOnly = getBoolean(ARG_VIEW_TAGS_ONLY)
        }
        bindViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        bindCallbacks(activity)
        refreshViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onDoneClicked(view: View?) {
        // Done only resets the host and writes nothing to the store.
        host?.reset()
    }

    companion object {
        private const val ARG_VIEW_TAGS_ONLY = "arg_view_tags_only"

        /**
         * The mode is passed in the arguments Bundle, so onCreateView can read it again when the
         * fragment is recreated.
         */
        fun newInstance(viewTagsOnly: Boolean): TagsDisplayFragment {
            val args = Bundle()
            args.putBoolean(ARG_VIEW_TAGS_ONLY, viewTagsOnly)

            val fragment = TagsDisplayFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
