/*
 * Names one chart series and holds its integer data points.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class Series {

    public String name;
    public List<Integer> data;
}
