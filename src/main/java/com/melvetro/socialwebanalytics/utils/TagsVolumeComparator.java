/*
 * Orders tags by volume, highest first, so a sorted tag list has the largest volume at the front.
 */
package com.melvetro.socialwebanalytics.utils;

import com.melvetro.socialwebanalytics.datamodels.TagData;

import java.util.Comparator;

public class TagsVolumeComparator implements Comparator<TagData>{
    @Override
    public int compare(TagData o1, TagData o2) {
        if (o1.volume > o2.volume)
            return -1;

        else if (o1.volume < o2.volume)
            return 1;
        else
            return 0;
    }
}
