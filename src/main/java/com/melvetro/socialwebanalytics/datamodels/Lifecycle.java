/*
 * Lists three lifecycle values as plain constants with no extra data.
 */
package com.melvetro.socialwebanalytics.datamodels;

public enum Lifecycle {
    CREATED,
    CLOSED,
    OPEN_AT_END,
}
