/*
 * Holds time categories with median and average values, each given as one overall Float and as a
 * list over time.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class TarOvertimeResponse {
    public List<Categories> categories;
    public Float medianTar;
    public List<Float> medianTarOverTime;
    public Float avgTar;
    public List<Float> avgTarOverTime;
}
