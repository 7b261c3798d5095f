/*
 * Feeds a list of sentiment tags to a ListView, drawing each row with an optional category image,
 * the tag name, and a highlight for the one tag whose id matches selectedTagId. The selection is
 * held as a tag id rather than a position, and it changes through setSelectedTagId.
 */
package com.melvetro.socialweb.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag
import com.squareup.picasso.Picasso

class SentimentTagAdapter(
    picasso: Picasso,
    sentimentTags: List<Tag>,
    selectedTagId: Long?
) : BaseAdapter() {
    private val tags = sentimentTags
    private var selectedTagId = selectedTagId

    override fun getItem(position: Int): Tag {
        return tags[position]
    }

    fun getTagIdAt(position: Int): Long? {
        return getItem(position).tagId
    }

    /**
     * Only stores the new id; rows show it when the list next calls getView, for example after
     * notifyDataSetChanged.
     */
    fun setSelectedTagId(selectedTagId: Long?) {
        this.selectedTagId = selectedTagId
    }

    override fun getCount(): Int {
        return tags.size
    }

    /**
     * Uses the tag's own id as the row id.
     */
    override fun getItemId(position: Int): Long {
        return getTagIdAt(position)!!
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        val tag = getItem(position)
        // Inflates a row only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent?.context)
                .inflate(com.melvetro.socialweb.R.layout.sentiment_tag_list_item, parent, false)
        }
        val imageView: ImageView? = convertView!!.findViewById(com.melvetro.socialweb.R.id.tagImage) as ImageView?
        val nameView: TextView? = convertView.findViewById(com.melvetro.socialweb.R.id.tagName) as TextView?
        // Show a drawable if the category is mapped to one, if not then just display text.
        val drawableId: Int = app.util.TagDialogs.getTagImageResource(tag)
        // A resource id of 0 means no image is mapped; INVISIBLE rather than GONE keeps the
        // image's space in the row.
        if (drawableId != 0) {
            imageView!!.setImageResource(drawableId)
            imageView.visibility = View.VISIBLE
        } else {
            imageView!!.visibility = View.INVISIBLE
        }
        nameView!!.text = tag.name
        // Look up the view to show if the category selected.
        if (tag.tagId == selectedTagId) {
            convertView.findViewById<View?>(com.melvetro.socialweb.R.id.tagSelectorImage).visibility = View.VISIBLE
            convertView.setBackgroundColor(parent?.context?.resources?.getColor(com.melvetro.socialweb.R.color.pale_grey_60)!!)
        } else {
            convertView.findViewById<View?>(com.melvetro.socialweb.R.id.tagSelectorImage).visibility = View.GONE
            convertView.setBackgroundColor(parent?.context?.resources?.getColor(com.melvetro.socialweb.R.color.white)!!)
        }
        return convertView
    }
}
