package com.melvetro.socialweb.common

/**
 * Lets callers toggle a busy state without depending on the view that shows it.
 */
interface LoadingIndicator {
    /**
     * Shows/hides the loading indicator.
     */
    fun setLoadingVisible(visible: Boolean)
}
