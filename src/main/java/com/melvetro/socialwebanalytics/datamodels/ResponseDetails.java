/*
 * Counts first and subsequent responses as two integers.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class ResponseDetails {

    public int first;

    public int subsequent;
}
