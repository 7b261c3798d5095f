/*
 * Feeds a fixed list of mentions into a RecyclerView, inflating one row per item and passing each
 * row its entity, the shared Picasso instance and the click listener. setListSize caps how many
 * rows are shown and clearListSize removes the cap; both redraw the whole list.
 */
package com.melvetro.socialweb.reach

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.reach.models.MentionEntity
import com.squareup.picasso.Picasso

class MentionsOptionsAdapter(private val mentionsList: List<MentionEntity>,
    private val picasso: Picasso, private val onClickListener: MentionClickListener) :
    RecyclerView.Adapter<MentionsViewHolder>() {

  /**
   * Row cap, where -1 means no cap.
   */
  private var maxListSize = -1

  fun clearListSize() {
    this.maxListSize = -1
    notifyDataSetChanged()
  }

  fun setListSize(number: Int) {
    this.maxListSize = number
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup,
      viewType: Int): MentionsViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(
        R.layout.mention_list_item, parent, false)
    return MentionsViewHolder(view)
  }

  override fun getItemCount(): Int {
    // The cap counts only when it lies between 0 and size-1. For example, with 10 mentions a cap
    // of 3 shows 3 rows, a cap of 15 or -1 shows all 10, and a cap of 0 shows none.
    return if (maxListSize in 0 until mentionsList.size) {
      maxListSize
    } else {
      mentionsList.size
    }
  }

  override fun onBindViewHolder(holder: MentionsViewHolder, position: Int) {
    holder.bind(mentionsList[position], picasso, onClickListener)
  }
}
