/*
 * Orders post activities by creation timestamp, earliest first, for sorting. Two activities with
 * the same timestamp compare as equal, so a stable sort keeps their input order.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.reach.models.PostActivity;

import java.util.Comparator;

public class PostActivityComparator implements Comparator<PostActivity> {
    @Override
    public int compare(PostActivity o1, PostActivity o2) {
        if (o1.getCreatedTS() < o2.getCreatedTS()) {
            return -1;
        } else if (o1.getCreatedTS() > o2.getCreatedTS()) {
            return 1;
        }
        return 0;
    }
}
