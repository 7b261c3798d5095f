/*
 * Builds tag chips for a FlowLayout and offers small tag helpers. addTagChip puts an optional icon
 * and a text label into a horizontal LinearLayout. createTagIcon gets the icon from TagType2,
 * trying a drawable resource first and a Picasso-loaded URL second. The chip's GradientDrawable is
 * coloured from the tag's colours, or from the defaults for archived tags. The other functions
 * read border colours, attached tag ids and a bot marker.
 */
package app.conversation.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.util.CollectionUtils
import app.util.StringUtils2
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.State
import com.melvetro.socialweb.serialization.api.v2.conversation.AttachedTag
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag
import com.melvetro.socialweb.serialization.api.v2.conversation.TagColor
import com.melvetro.socialweb.thirdparty.FlowLayout
import com.squareup.picasso.Picasso

/**
 * Helpers for showing conversation tags.
 */
object TagChips {
    /**
     * Each call appends one new chip to flowLayout and never reuses or removes one, so calling it
     * twice for the same tag shows two chips.
     */
    fun addTagChip(
        context: Context,
        picasso: Picasso,
        tag: Tag,
        flowLayout: FlowLayout
    ) {
        val tagViewContainer = LinearLayout(context)
        val tagIcon = createTagIcon(context, picasso, tag)
        if (tagIcon != null) {
            tagViewContainer.addView(tagIcon)
        }
        val text = TextView(context)
        // Archived tags get an italic span over the whole name and, further down, the default
        // colours at 60% opacity.
        if (tag.tagState === State.ARCHIVED) {
            val spannableString: Spannable = SpannableString(tag.name)
            spannableString.setSpan(StyleSpan(Typeface.ITALIC), 0, spannableString.length, 0)
            text.text = spannableString
        } else {
            text.text = tag.name
        }
        text.setPadding(10, 10, 10, 10)
        tagViewContainer.addView(text)

        // background color
        tagViewContainer.setBackgroundResource(R.drawable.tag_background)
        tagViewContainer.setPadding(10, 0, 10, 0)
        val drawable = tagViewContainer.background
        // The cast requires R.drawable.tag_background to inflate as a GradientDrawable; any other
        // drawable type throws ClassCastException here.
        val gradientDrawable = drawable as GradientDrawable
        if (tag.tagState === State.ARCHIVED) {
            gradientDrawable.setColor(
                Color.parseColor(
                    TagColor.defaultColor().getBackgroundColor()
                )
            )
            gradientDrawable.setStroke(
                3,
                Color.parseColor(TagColor.defaultColor().getBorderColor())
            )
            text.setTextColor(Color.parseColor(TagColor.defaultColor().getTextColor()))
            text.alpha = 0.6f
        } else {
            // Active tags use their own colour strings, which Color.parseColor must accept, e.g.
            // "#RRGGBB", or it throws IllegalArgumentException.
            gradientDrawable.setColor(Color.parseColor(tag.tagColor.backgroundColor))
            gradientDrawable.setStroke(
                3,
                Color.parseColor(tag.tagColor.borderColor)
            )
            text.setTextColor(Color.parseColor(tag.tagColor.textColor))
        }
        flowLayout.addView(
            tagViewContainer,
            ViewGroup.LayoutParams(
                2,
                0
            )
        )
    }

    /**
     * Returns null when the tag type shows no icon or has neither a resource nor a URL; the chip
     * then holds only text.
     */
    private fun createTagIcon(
        context: Context,
        picasso: Picasso,
        tag: Tag
    ): ImageView? {
        // Codes outside TagType2's table resolve to UNKNOWN, whose iconEnabled is false, so no
        // icon is built.
        val tagType = TagType2.fromCode(tag.typeValue.toInt())

        var tagIcon: ImageView? = null
        if (tagType.iconEnabled) {
            tagIcon = ImageView(context)

            // First, attempt to get the icon from resource. If it's not present, load it from its URL.
            val iconDrawableRes = tagType.getIconResource(tag)
            // Zero means no resource; e.g. a SENTIMENT tag naming none of positive, negative or
            // neutral falls to the URL path, which SENTIMENT leaves null.
            if (iconDrawableRes != 0) {
                tagIcon.setImageResource(iconDrawableRes)
            } else {
                val iconUrl = tagType.getIconUrl(tag) ?: return null
                picasso.load(iconUrl).into(tagIcon)
            }

            // set layout params for the tag icon
            val tagIconSize: Int = tagType.getIconSize()
            // Square params sized by the type: 50 for COUNTRY, 35 for every other type.
            val tagIconLayoutParams =
                LinearLayout.LayoutParams(tagIconSize, tagIconSize)
            tagIconLayoutParams.gravity = Gravity.CENTER
            tagIconLayoutParams.setMargins(10, 0, 10, 0)
            tagIcon.layoutParams = tagIconLayoutParams
        }
        return tagIcon
    }

    @ColorInt
    fun tagBorderColor(tag: Tag?): Int {
        // default color if none is specified...
        val defaultBorderColor: String = TagColor.defaultColor().getBorderColor()
        // Falls back to the default border colour when the tag, its colour or the border string is
        // missing or empty; a non-empty but malformed string still throws from parseColor.
        val tagColor =
            if (tag?.tagColor != null && !StringUtils2.isNullOrEmpty(tag.tagColor.borderColor)) tag.tagColor.borderColor else defaultBorderColor
        return Color.parseColor(tagColor)
    }

    /**
     * Returns a list of tag ids from attached tags.
     */
    fun tagIds(attachedTags: Collection<AttachedTag>?): ArrayList<String> {
        val ids = ArrayList<String>()
        val attachedTagList = CollectionUtils.orEmpty(attachedTags)
        for (attachedTag in attachedTagList) {
            ids.add(attachedTag.tagId.toString())
        }
        return ids
    }

    /**
     * Requires the exact, case-sensitive substring "Automation>Bot", with no spaces around ">",
     * unlike the "A > B" form TagType2 matches.
     */
    fun isBotTag(tag: Tag?): Boolean {
        return tag != null && !StringUtils2.isNullOrEmpty(tag.internalHierarchy) &&
                tag.internalHierarchy.contains("Automation>Bot")
    }
}
