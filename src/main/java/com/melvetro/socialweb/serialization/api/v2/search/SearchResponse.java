/*
 * One page of conversation search results, with its start position and whether more results
 * follow. Unknown JSON properties are ignored.
 */
package com.melvetro.socialweb.serialization.api.v2.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResponse {
    private List<Conversation> conversationList;

    /**
     * Start position of this page, held as given.
     */
    private Integer from;

    /**
     * Boolean, so null means the value was not supplied, distinct from false.
     */
    private Boolean hasMore;

    public List<Conversation> getConversationList() {
        return conversationList;
    }

    public Integer getFrom() {
        return from;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public void setConversationList(final List<Conversation> conversationList) {
        this.conversationList = conversationList;
    }

    public void setFrom(final Integer from) {
        this.from = from;
    }

    public void setHasMore(final Boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Prints the whole conversation list by reflection, so output grows with the page size.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
