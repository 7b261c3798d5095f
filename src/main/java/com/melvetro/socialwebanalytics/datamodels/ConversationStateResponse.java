/*
 * Holds the open and closed state counts along with the queue backlog size.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class ConversationStateResponse {

    public ResponsePercentage responsePercentage;
    public int queueBacklog;

}
