/*
 * Holds a total hit count plus lists of top and trending tags.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class Tags {
    public int                 totalHits;
    public List<TagData>       topTagDatas;
    public List<TagData>       trendingTagDatas;
}
