/*
 * Marks one category as a time span from startTime to endTime.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class Categories {

    public long startTime;
    public long endTime;
}
