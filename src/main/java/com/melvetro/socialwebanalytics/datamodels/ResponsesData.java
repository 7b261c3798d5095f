/*
 * Combines the ResponseTime data with the TarSla data.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class ResponsesData {

    public ResponseTime responseTime;
    public TarSla tarSla;
}
