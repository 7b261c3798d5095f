/*
 * Serves a caller-supplied list of ScheduledPostsFragment instances as pager pages, one page for
 * each entry in list order, each with an empty title.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter for the scheduled posts pages.
 */
public class SchedPostsPagerAdapter extends FragmentPagerAdapter {

    private List<ScheduledPostsFragment> fragments;
    private Context context;

    public SchedPostsPagerAdapter(Context context, FragmentManager fm, List<ScheduledPostsFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public ScheduledPostsFragment getItem(int position) {
        // Returns the instance already in the list rather than creating one; a position outside
        // the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
