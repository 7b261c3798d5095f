/*
 * Holds a list of Conversation objects and a separate list of message ids.
 */
package com.melvetro.socialwebanalytics.datamodels;

import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation;

import java.util.List;

public class WidgetConversations {

    public List<Conversation> conversations;
    public List<String> messageIds;

}
