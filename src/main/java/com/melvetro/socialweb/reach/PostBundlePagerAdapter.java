/*
 * Supplies one pager page per post bundle. Instances whose type name matches CAROUSEL, ignoring
 * case, get a CarouselFragment, and all others get a PostBundleFragment; each is created only from
 * the bundle's post and group ids. Because this is a state pager adapter, pages can be destroyed
 * and recreated, and each page reloads its bundle through those ids.
 */
package com.melvetro.socialweb.reach;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.PostInstanceType;

import java.util.List;

import app.util.StringUtils2;

public class PostBundlePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Stored by reference, so changes to the caller's list are shown only after the pager is told
     * that the data changed.
     */
    List<PostBundle> postBundleList;

    public PostBundlePagerAdapter(FragmentManager fragmentManager, List<PostBundle> postBundleList) {
        super(fragmentManager);
        this.postBundleList = postBundleList;
    }

    @Override
    public int getCount() {
        return postBundleList.size();
    }

    @Override
    public Fragment getItem(int i) {
        PostBundle bundle = postBundleList.get(i);
        if (bundle != null
                && bundle.instance != null
                && !StringUtils2.isNullOrEmpty(bundle.instance.postInstanceType)
                && PostInstanceType.CAROUSEL.name().equalsIgnoreCase(bundle.instance.postInstanceType)) {
            return CarouselFragment.newInstance(bundle.scheduledPostId, bundle.groupId);
        }
        return PostBundleFragment.newInstance(bundle.scheduledPostId, bundle.groupId);
    }

    public PostBundle getPostBundle(int i) {
        return postBundleList.get(i);
    }
}
