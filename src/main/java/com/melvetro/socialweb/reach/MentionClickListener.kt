/*
 * Callback that a mention row invokes with its entity when the row is tapped.
 */
package com.melvetro.socialweb.reach

import com.melvetro.socialweb.reach.models.MentionEntity

interface MentionClickListener {
  fun onMentionClicked(mentionEntity: MentionEntity)
}
