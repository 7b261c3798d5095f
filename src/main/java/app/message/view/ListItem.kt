/*
 * Base type for rows in a message list. Subclasses supply the layout, view type and id, and bind
 * data onto a view. By default a row has no message and no children, and it is neither editable
 * nor able to respond.
 */
package app.message.view

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.melvetro.socialweb.serialization.api.v2.conversation.Message

abstract class ListItem {
    @LayoutRes
    abstract fun getLayoutResId(): kotlin.Int

    abstract fun getViewType(): kotlin.Int

    abstract fun getItemId(): kotlin.Long

    open val message: Message?
        get() = null

    abstract fun bindItem(context : Context, view : View, showBackground : kotlin.Boolean, showPrivate: kotlin.Boolean, showDrilldown: kotlin.Boolean, showRespond: kotlin.Boolean)

    open val children: List<ListItem>
        get() = emptyList()
    open fun isEditable() : kotlin.Boolean = false
    open fun canRespond() : kotlin.Boolean = false

    var isHeaderShown: kotlin.Boolean = false

    companion object

}
