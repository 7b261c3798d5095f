/*
 * Lists the dimensions a breakdown can use, with NONE among them.
 */
package com.melvetro.socialwebanalytics.datamodels;

public enum BreakdownBy {
    WORKQUEUE,
    SOURCE,
    PRIORITY,
    SENTIMENT,
    SECURE_MESSAGE_ORIGIN,
    NONE,
}
