package com.melvetro.socialweb.common

import android.content.Context

/**
 * Default simple selector adapter.
 */
class DefaultSelectorAdapter(
    context: Context?, items: List<String>?, selectedPosition: Int?,
    layoutId: Int
) : SelectableListAdapter(context, items, selectedPosition, layoutId)
