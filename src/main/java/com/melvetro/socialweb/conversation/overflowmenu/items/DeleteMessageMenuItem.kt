/*
 * Action menu entry that asks for confirmation before deleting a message. The deletion itself is
 * the performDelete callback, which is handed to TagDialogs.confirmDelete and given the dialog.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.overflowmenu.OverflowMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.OverflowMenuType
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import app.util.TagDialogs
import java.lang.ref.WeakReference
import java.util.HashMap

class DeleteMessageMenuItem(
    private val activity: WeakReference<Activity>?,
    private val provider: Provider?,
    private val performDelete: (DialogInterface) -> Unit
) : OverflowMenuItem() {

    override val menuType: OverflowMenuType = OverflowMenuType.ACTION

    override fun getItemIcon(): Int = R.drawable.delete_menu_icon

    override fun getItemLabel(context: Context): String = context.getString(R.string.delete_post_text)

    override fun onMenuItemClicked() {
        AnalyticsTracker(activity?.get()!!).track(AnalyticsEvent2("tapped delete", HashMap()))
        // The weak reference is read once into a local, so the null check and the dialog both use
        // the same activity instance.
        val activity = activity?.get()
        // No dialog opens while inProgress is set, when the activity has been cleared, or when the
        // provider is null.
        if (!inProgress && activity != null) {
            provider?.let { provider ->
                TagDialogs.confirmDelete(activity, provider) { dialog, _ -> performDelete(dialog) }
            }
        }
    }
}
