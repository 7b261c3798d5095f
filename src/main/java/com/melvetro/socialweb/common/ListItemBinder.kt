package com.melvetro.socialweb.common

import android.content.Context
import android.view.View

/**
 * Binds content directly to a list item view.
 */
interface ListItemBinder {
    /**
     * Returns the constant identifying the type of view.
     */
    fun getItemTypeId(): Int

    /**
     * Returns the layout id for this ListItemBinder instance.
     */
    fun getLayoutId(): Int

    /**
     * Binds the content to the given view.
     */
    fun bindView(context: Context?, view: View?)
}
