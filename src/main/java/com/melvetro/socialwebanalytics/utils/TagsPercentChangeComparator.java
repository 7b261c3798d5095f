/*
 * Orders tags by the size of percentChange regardless of sign, largest first, so a -40 change
 * sorts before a +25 change. percentChange must not be null.
 */
package com.melvetro.socialwebanalytics.utils;

import com.melvetro.socialwebanalytics.datamodels.TagData;

import java.util.Comparator;

public class TagsPercentChangeComparator implements Comparator<TagData>{

    @Override
    public int compare(TagData o1, TagData o2) {
        if(Math.abs(o1.percentChange.doubleValue()) > Math.abs(o2.percentChange.doubleValue()))
            return -1;
        else if (Math.abs(o1.percentChange.doubleValue()) < Math.abs(o2.percentChange.doubleValue()))
            return 1;
        else
            return 0;


    }
}
