/*
 * A home-screen drawer menu entry that passes all its constructor arguments to DrawerMenuCountItem
 * and supplies its own layout and an empty badge update.
 */
package com.melvetro.socialweb.home

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.home.menu.DrawerMenuCountItem
import com.melvetro.socialweb.repo.ConversationRepo

/**
 * Passing null for name or fragmentClass throws a NullPointerException here, but queue, repo and
 * context may be null.
 */
class HomeScreenMenuItem(
    name: String?,
    queue: ConversationQueue?,
    repo: ConversationRepo?,
    context: Context?,
    fragmentClass: Class<out Fragment>?
) : DrawerMenuCountItem(name!!,queue,repo,context,fragmentClass!!)
{

    override val layoutId: Int
        get() = R.layout.home_screen_menu_item

    /**
     * Intentionally empty, so this entry never updates a badge count.
     */
    override fun setBadgeCount(view: View) {}
}
