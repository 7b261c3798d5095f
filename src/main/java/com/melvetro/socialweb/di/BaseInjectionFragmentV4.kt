/*
 * Open Fragment base whose onDestroyView only calls the superclass.
 */
package com.melvetro.socialweb.di

import androidx.fragment.app.Fragment

open class BaseInjectionFragmentV4 : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
