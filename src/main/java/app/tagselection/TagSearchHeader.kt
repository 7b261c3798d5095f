/*
 * Contract for a tag search header that exposes its action bar, content view, icon and search
 * field, plus a reset.
 */
package app.tagselection

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.ActionBar

interface TagSearchHeader {
    val toolbar: ActionBar?
    val contentView: View?
    val iconView: ImageView
    val searchField: EditText
    fun reset()
}
