/*
 * Orders reach users by name without regard to case. Users with a null or empty name sort first
 * and count as equal to each other; for example, [null, "bob", "Alice"] sorts to null, "Alice",
 * "bob".
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.reach.models.ReachUser;

import java.util.Comparator;

import app.util.StringUtils2;

public class ReachUserNameComparator implements Comparator<ReachUser> {

    @Override
    public int compare(ReachUser reachUser1, ReachUser reachUser2) {
        if (StringUtils2.isNullOrEmpty(reachUser1.name) && StringUtils2.isNullOrEmpty(reachUser2.name)) {
            return 0;
        } else if (StringUtils2.isNullOrEmpty(reachUser1.name)) {
            return -1;
        } else if (StringUtils2.isNullOrEmpty(reachUser2.name)) {
            return 1;
        } else {
            return reachUser1.name.compareToIgnoreCase(reachUser2.name);
        }
    }

}
