package com.melvetro.socialweb.di

import android.content.Context
import javax.inject.Inject

class AndroidContextProvider @Inject constructor(private val context: Context) : ContextProvider {
    /**
     * Returns the Context given to the constructor on every call, never a new one.
     */
    override fun getContext(): Context = context
}
