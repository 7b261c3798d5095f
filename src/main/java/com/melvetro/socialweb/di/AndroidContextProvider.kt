/*
 * Exposes the injected Android Context through ContextProvider's overridden context property.
 */
package com.melvetro.socialweb.di

import android.content.Context
import javax.inject.Inject

class AndroidContextProvider @Inject constructor(override val context: Context) : ContextProvider
