/*
 * Pairs a state name with its integer count.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class ConversationState {

    public String name;
    public int count;

}
