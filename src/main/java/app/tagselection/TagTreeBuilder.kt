package app.tagselection

import app.util.StringUtils2
import app.util.hasChildren
import app.util.isEnabledUserTypeTag
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag
import java.util.Collections
import java.util.PriorityQueue
import java.util.Queue
import java.util.Stack

/**
 * Build a sequence of tag tree nodes from a given tag search term.
 *
 * Nodes represent a top-level tree. When presented sequentially
 * from a recyclerview, they might resemble the following sequence
 * of hierarchy labeled tags (header + below),
 *
 *  level 0  - a
 *      level 1  - a
 *      level 1  - b
 *  level 0  - b
 *  level 0  - c
 *      level 1  - b
 *         level 2  - b
 *      level 1  - c
 *          level 2  - a
 *            level 3  - a
 *          level 2  - b
 *  level 0  - d
 *      level 1  - b
 *         level 2  - a
 *              level 3 - a
 */
internal class TagTreeBuilder(private val tagRepo: TagRepo, private var searchTerm: String) {

    /**
     * A set of currently expanded tag identifiers that are associated
     * with the items in the tree
     */
    private val expandedIdSet = mutableSetOf<Long>()

    /**
     * A list of nodes representing the tag tree structure
     */
    private val nodeList = mutableListOf<TagTreeNode>()

    /**
     * The expanded set is empty here, so the first build holds only the filtered start tags.
     */
    init {
        rebuildNodes()
    }

    /**
     * The live list that rebuildNodes clears and refills; a caller holding it sees every rebuild.
     */
    val nodes get() = nodeList
    val expandedIds get() = expandedIdSet

    /**
     * Build the child queue from the child tag resources with the given
     * child tag [childIds] and order them by tag name.
     * Tag's for the given [childIds] are looked up in the tag repository.
     */
    private fun buildChildQueue(childIds: Set<Long>): Queue<Tag> {
        // PriorityQueue rejects a capacity below 1, so childIds must not be empty.
        val children = PriorityQueue<Tag>(childIds.size, TagNameComparator())
        for (cId in childIds) {
            // Ids with no tag in the repository are skipped.
            tagRepo.getTagById(cId)?.run { children.add(this) }
        }
        return children
    }

    /**
     * Filter's the tags repository's available tags for those that
     * match the given search term
     */
    private fun filterTags(): List<Tag> {
        val filteredTags = when {
            // A blank term shows only root tags. Any other term searches all tags, so a matching
            // child becomes its own start tag at depth 1.
            StringUtils2.isBlank(searchTerm) -> {
                // get the top-level root tags
                tagRepo.getRootTags()
            }
            else -> {
                tagRepo.getAllTags()
                    .filter {
                        // Case-insensitive substring match: "ag" matches "Tag".
                        it.name.lowercase().contains(searchTerm.lowercase())
                    }
            }
        }
        return filteredTags
    }

    /**
     * Rebuild the tag tree nodes from the filtered tags and the expanded tags
     */
    private fun rebuildNodes() {
        nodeList.clear()
        val filteredTags = filterTags()
        // sort the list alphabetically
        Collections.sort(filteredTags, TagNameComparator())

        // build a unique set of tag items with depth assignments in the tree structure
        val uniqueTags = mutableSetOf<Long>()
        // Remaining sorted children of each tag on the stack; an entry is removed when its tag is
        // popped.
        val expandQueues = mutableMapOf<Long, Queue<Tag>>()

        for (startTag in filteredTags) {
            // Stack size is the node depth: the start tag is 1, its child 2, and so on.
            val tagDepthStack = Stack<Tag>()

            // only enabled tags are shown
            if (startTag.isEnabledUserTypeTag()) {
                tagDepthStack.push(startTag)
            } else {
                continue
            }

            while (tagDepthStack.isNotEmpty()) {
                val topTag = tagDepthStack.peek()
                // if not visited
                if (!uniqueTags.contains(topTag.tagId)) {
                    // A tag already placed, whether as a child or as an earlier start tag, is not
                    // added again. It then has no queue, so it is popped at once.
                    val depth = tagDepthStack.size
                    // map tag id to the tree node
                    val treeNode = TagTreeNode(depth, topTag)
                    nodeList.add(treeNode)
                    uniqueTags.add(topTag.tagId)

                    if (topTag.hasChildren()) {
                        // queue up children of the tag into the expand map
                        // if the tag has children and the the tag is expanded
                        if (expandedIdSet.contains(topTag.tagId)) {
                            // Only expanded tags queue children, so a collapsed tag adds just
                            // itself.
                            expandQueues[topTag.tagId] = buildChildQueue(topTag.childIds)
                        }
                    }
                }

                // If there is a nested tag, then process depth first.
                // If all items have been processed, then remove from the stack and go up the tree.
                val nextChild = expandQueues[topTag.tagId]?.poll()
                // Each poll takes one child, so every child is pushed at most once. A disabled
                // child is dropped along with its whole subtree. An empty queue pops the tag and
                // returns to its parent.
                if (nextChild != null) {
                    if (nextChild.isEnabledUserTypeTag()) {
                        // otherwise process the child
                        tagDepthStack.push(nextChild)
                    }
                } else {
                    // remove from stack
                    val removed = tagDepthStack.pop()
                    // and clean up the cached children
                    expandQueues.remove(removed.tagId)
                }
            }
        }
    }

    /**
     * Allows the tree to be filtered
     */
    fun setSearchTerm(search: String) {
        // Expanded ids survive a new search term.
        searchTerm = search
        rebuildNodes()
    }

    /**
     * Toggle whether the tag node with the given [tagId] should be expanded
     * and rebuild the tag tree to reflect this change.
     */
    fun toggleExpanded(tagId: Long) {
        // The rebuild keeps the current search term.
        if (expandedIdSet.contains(tagId)) {
            expandedIdSet.remove(tagId)
        } else {
            expandedIdSet.add(tagId)
        }
        rebuildNodes()
    }
}
