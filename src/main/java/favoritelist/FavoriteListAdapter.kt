/*
 * Subclasses supply the name, count and favorite state of an item; getView inflates or reuses a
 * row, fills it from those three hooks and attaches two click listeners that report the row
 * position to the interaction handler. A null items list gives an empty adapter, while a null
 * context throws at construction because of the !!. The layout resource 0 passed to ArrayAdapter
 * is never used, since getView inflates favorite_list_item itself.
 */
package favoritelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.mobile.common.IInteractionHandler

/**
 * Rows of a favorite list: the item's name, its count and a star. A tap on the star goes to the
 * handler's toggle with the star's wrapper, any other tap on the row to its click. The adapter
 * keeps its own copy of the items, in the order given.
 */
abstract class FavoriteListAdapter<T>(
    context: Context?,
    items: List<T>?,
    private val interactionHandler: IInteractionHandler
) : ArrayAdapter<T>(context!!, 0, ArrayList(items.orEmpty())) {

    abstract fun getName(item: T): String?

    abstract fun getCount(item: T): Long?

    abstract fun isFavorite(item: T): Boolean

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!
        // A recycled convertView is refilled completely, both listeners included, so nothing from
        // the item it showed before is left over.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.favorite_list_item, parent, false)

        view.findViewById<TextView>(R.id.favItemText).text = getName(item)
        // A null count leaves the count view empty instead of showing "null".
        view.findViewById<TextView>(R.id.favItemCount).text = getCount(item)?.toString() ?: ""

        val favorite = isFavorite(item)
        val star = view.findViewById<ImageView>(R.id.favItemImage)
        star.setImageResource(if (favorite) R.drawable.icon_star_selected else R.drawable.icon_star_new)
        star.contentDescription = context.getString(if (favorite) R.string.id_is_favorited else R.string.id_not_favorited)

        val favWrapper = view.findViewById<View>(R.id.favItemImageWrapper)
        // Both listeners are set on every bind, so the captured position always matches the item
        // now shown. Because the wrapper has its own click listener, it consumes taps on the star,
        // and those taps never reach the row's click.
        favWrapper.setOnClickListener { interactionHandler.toggle(it, position) }
        view.setOnClickListener { interactionHandler.click(it, position) }
        return view
    }
}
