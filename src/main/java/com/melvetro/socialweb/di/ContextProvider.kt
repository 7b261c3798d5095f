/*
 * Exposes one Android Context property to any code holding an implementation.
 */
package com.melvetro.socialweb.di

import android.content.Context

interface ContextProvider {

    val context : Context
}
