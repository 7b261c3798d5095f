/*
 * Pairs a legend name with a count that may be null.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class SeriesName {
    public String legendName;
    public Integer count;
}
