/*
 * Holds category labels, lists of first and subsequent response counts, and the average first and
 * subsequent times as longs.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class ResponseTime {

    public List<String> categories;

    public List<Integer> subResponses;

    public List<Integer> firstResponses;

    public long avgFirstTar;

    public long avgSubSequentTar;
}
