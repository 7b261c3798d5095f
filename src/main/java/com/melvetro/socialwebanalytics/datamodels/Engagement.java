/*
 * Holds the engaged and no_engagement counts, both of which default to zero.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class Engagement {

    public int engaged;

    public int no_engagement;
}
