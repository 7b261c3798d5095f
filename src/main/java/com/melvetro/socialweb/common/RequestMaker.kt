package com.melvetro.socialweb.common

/**
 * Common request maker interface.
 */
interface RequestMaker {
    /**
     * Returns nothing, so the caller gets no result or failure from this call.
     */
    fun makeRequest()
}
