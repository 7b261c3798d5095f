package app.tagselection

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.a_2

/**
 * Exposes the header's toolbar, content, icon and search field views so callers can wire them up.
 */
interface TagSearchHeader {
    fun getToolbar(): a_2
    fun getContentView(): View
    fun getIconView(): ImageView
    fun getSearchField(): EditText
    fun reset()
}
