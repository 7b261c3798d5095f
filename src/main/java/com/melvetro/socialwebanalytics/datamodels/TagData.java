/*
 * Describes one tag: its volume, id, and a percent change and z-score that may be null.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class TagData {
    public String  tagName;
    public int     volume;
    public Double  percentChange;
    public Long    id;
    public Double  zscore;
}
