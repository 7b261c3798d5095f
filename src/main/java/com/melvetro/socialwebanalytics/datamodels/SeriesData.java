/*
 * Names a series of float values, whereas Series holds integers.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class SeriesData {
    public String name;
    public List<Float> data;
}
