/*
 * Pairs the open and closed ConversationState entries, each of which holds a name and a count.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class ResponsePercentage{

    public ConversationState open;
    public ConversationState closed;

}
