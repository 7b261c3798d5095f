package app.tagselection

import com.melvetro.socialweb.serialization.api.v2.conversation.Tag

/**
 * Store tag node's at their specified [depth] in the tree structure
 * (root tags have a depth of 1).
 */
internal data class TagTreeNode(val depth: Int, val tag: Tag)
