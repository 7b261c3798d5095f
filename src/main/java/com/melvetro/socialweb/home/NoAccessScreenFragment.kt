/*
 * Displays the no-access screen by inflating its layout and keeping a reference to the root view.
 */
package com.melvetro.socialweb.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.R

/**
 * Fragment that handles the No Access screen.
 */
class NoAccessScreenFragment : Fragment() {
    private var mRootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        mRootView = inflater.inflate(R.layout.no_access_screen_layout, container, false)
        return mRootView
    }
}
