/*
 * Orders social channels by name, ignoring case, and puts channels with a null name before all
 * named ones.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.reach.models.SocialChannel;

import java.util.Comparator;

public class SocialHandleNameComparator implements Comparator<SocialChannel> {

    @Override
    public int compare(SocialChannel lhs, SocialChannel rhs) {
        if(null == lhs.name && null==rhs.name) {
            return 0;
        }
        // A null name against "b" gives -1, so the unnamed channel sorts first.
        if(null == lhs.name) {
            return -1;
        }
        if(null == rhs.name) {
            return 1;
        }

        return lhs.name.compareToIgnoreCase(rhs.name);
    }
}
