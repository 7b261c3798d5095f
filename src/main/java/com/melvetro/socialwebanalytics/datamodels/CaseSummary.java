/*
 * Counts closed and new conversations for one summary.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class CaseSummary {

    public int closedConversation;

    public int newConversation;

}
