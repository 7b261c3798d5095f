/*
 * Pairs time-span categories with one or more named integer series.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class BreakDownData {
    public List<Categories> categories;
    public List<Series> series;
}
