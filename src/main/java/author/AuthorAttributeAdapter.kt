/*
 * Fills one list row per AuthorAttribute with a label and its formatted values. The label is the
 * attribute's display text, or, when that is null or empty, a string resource named "author_attr_"
 * plus the key, found through ResourceResolver. The first value goes into the fixed value
 * TextView, and each further value is added to the item layout as a new tagged TextView. Tagged
 * views from an earlier use are removed first, so a recycled row never keeps old extra values.
 */
package author

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.melvetro.socialweb.R
import app.util.ResourceResolver

/**
 * Both arguments go through !!, so a null context or list throws at construction. The resource id
 * is 0 because getView inflates its own layout.
 */
class AuthorAttributeAdapter (context: Context?, attrs: List<AuthorAttribute>?) : ArrayAdapter<AuthorAttribute>(context!!, 0, attrs!!) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val profileText: String? = this.getItem(position)?.getDisplayText()

        val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.author_attribute_list_item, null)

        val label = view.findViewById<TextView>(R.id.authorAttributeLabel)
        if (profileText != null && profileText.isNotEmpty()) {
            label.text = profileText
        } else {
            // A key of "timezone", for example, gives the resource name "author_attr_timezone".
            val stringKey = "author_attr_" + this.getItem(position)!!.getKey()
            label.text = ResourceResolver.resolve(context, stringKey)
        }

        val formattedValues = this.getItem(position)!!.getFormattedValues()

        val authorAttributeValue = view.findViewById<TextView>(R.id.authorAttributeValue)
        // Index 0 is read without a size check, so an attribute with no values throws here.
        authorAttributeValue.text = formattedValues[0]
        val itemLayout = view.findViewById<LinearLayout>(R.id.authorAttributeItemLayout)
        // Counting down keeps removals from shifting the indices that are still to be visited.
        for (j in itemLayout.childCount - 1 downTo 0) {
            if (itemLayout.getChildAt(j).tag == "authorAttributeExtraValue") itemLayout.removeViewAt(j)
        }
        if (formattedValues.size > 1) {

            // With three values, index 0 fills the fixed view and indices 1 and 2 are added as new
            // TextViews.
            for (i in 1 until formattedValues.size) {
                val layout = view.findViewById<LinearLayout>(R.id.authorAttributeItemLayout)

                val textView = TextView(context)
                // textSize is in pixels, so COMPLEX_UNIT_PX copies the same size.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, authorAttributeValue.textSize)
                textView.text = formattedValues[i]
                // This tag is what the cleanup loop matches when the view is reused.
                textView.tag = "authorAttributeExtraValue"
                textView.layoutParams = authorAttributeValue.layoutParams
                layout.addView(textView)
            }
        }

        return view
    }
}
