/*
 * Fills one mention row from a MentionEntity, choosing what to show by network type. A Twitter
 * mention shows fullName, a Picasso-loaded profile image or a default drawable, and a formatted
 * handle line. A Facebook mention shows name with a fixed icon. A link icon appears only when
 * networkEntityUrl is non-empty and opens it through ConversationLauncher.
 */
package com.melvetro.socialweb.reach

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ConversationLauncher
import app.util.StringUtils2
import com.melvetro.socialweb.R
import com.melvetro.socialweb.reach.models.MentionEntity
import com.melvetro.socialweb.reach.models.NetworkType
import com.squareup.picasso.Picasso

class MentionsViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
  /**
   * Each view is looked up on first use and then cached, because the same holder is rebound many
   * times.
   */
  private val mentionNameTextView by lazy { view.findViewById<View>(R.id.mentionTitleText) as TextView }
  private val mentionHandleTextView by lazy { view.findViewById<View>(R.id.mentionSubTitleText) as TextView }
  private val mentionImageView by lazy { view.findViewById<View>(R.id.profile_image) as ImageView }
  private val mentionLinkImageView by lazy { view.findViewById<View>(R.id.mentionLink) as ImageView }
  fun bind(mentionEntity: MentionEntity, picasso: Picasso,
      clickListener: MentionClickListener) {
    view.setOnClickListener { clickListener.onMentionClicked(mentionEntity) }
    // Any other network type leaves the title and image as an earlier bind set them, since
    // recycled rows are not cleared here.
    if (mentionEntity.networkType == NetworkType.TWITTER) {
      mentionNameTextView.text = mentionEntity.fullName
      if (!StringUtils2.isNullOrEmpty(mentionEntity.profileUrl)) {
        picasso.load(mentionEntity.profileUrl).into(mentionImageView)
      } else {
        mentionImageView.setImageResource(R.drawable.profile)
      }
    } else if (mentionEntity.networkType == NetworkType.FACEBOOK) {
      mentionNameTextView.text = mentionEntity.name
      mentionImageView.setImageResource(R.drawable.fb_mention_icon)
    }
    // Visibility is set in both branches so a recycled row never keeps the previous entity's link
    // icon.
    if (!StringUtils2.isNullOrEmpty(mentionEntity.networkEntityUrl)) {
      mentionLinkImageView.setOnClickListener { ConversationLauncher
          .openUrl(mentionLinkImageView.context, mentionEntity.networkEntityUrl) }
      mentionLinkImageView.visibility = View.VISIBLE
    } else {
      mentionLinkImageView.visibility = View.GONE

    }
    // For Twitter the title uses fullName while this line formats name with
    // social_mention_display_format. An empty name, or any other network, hides the line.
    if (mentionEntity.networkType == NetworkType.TWITTER && !StringUtils2.isNullOrEmpty(mentionEntity.name)) {
      mentionHandleTextView.text = mentionHandleTextView.context.getString(
          R.string.social_mention_display_format, mentionEntity.name)
      mentionHandleTextView.visibility = View.VISIBLE
    } else {
      mentionHandleTextView.visibility = View.GONE
    }
  }

}
