/*
 * Extension predicates on Tag that classify it by child ids, visibility, partition, state and
 * type.
 */
package app.util

import com.melvetro.socialweb.serialization.api.v2.State
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag

fun Tag.hasChildren(): Boolean {
    // A null childIds list counts as having no children.
    return childIds?.size ?: 0 > 0
}
fun Tag.isUserVisible() : Boolean {
    return (visibilityValue == null || visibilityValue?.toInt() != 4)
            && (this.tagPartition != Tag.Partition.SYSTEM && this.tagPartition != Tag.Partition.RESERVED)
            && this.tagState != State.ARCHIVED
}

/**
 * A parent id of 0 is treated the same as a missing parent.
 */
fun Tag.isRootTag(): Boolean {
    return this.parentId == null || this.parentId == 0L
}

fun Tag.isEnabledUserTypeTag(): Boolean {
    return typeValue?.toInt() == 1
            && this.tagState == State.ENABLED
            && this.tagPartition != Tag.Partition.RESERVED
            && visibilityValue?.toInt() != 1024
}
