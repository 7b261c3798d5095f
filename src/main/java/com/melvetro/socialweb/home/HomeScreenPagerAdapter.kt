/*
 * Serves a fixed list of fragments to a pager, one page per list element in list order, with every
 * title blank.
 */
package com.melvetro.socialweb.home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A null fm throws a NullPointerException on construction, and
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
 */
class HomeScreenPagerAdapter(private val context: Context, fm: FragmentManager?, private val fragments: List<Fragment>)
    : androidx.fragment.app.FragmentPagerAdapter(fm!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // A position outside 0 until getCount() throws IndexOutOfBoundsException.
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return ""
    }
}
