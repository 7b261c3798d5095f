package com.lannodex.core.api.conversation;

import com.lannodex.commons.json.JsonMarker;

/**
 * Stand-in for the support-chat SDK's message (SDK core not served). The chat server sends
 * {"key","message","sender","createdAtTime"}; the SDK marks a message outbox when the logged-in user
 * sent it, and read once the conversation screen has shown it.
 */
public class Message extends JsonMarker {
    private String key;
    private String message;
    private String sender;
    private long createdAtTime;
    private boolean outbox;
    private boolean read;

    public Message() {
    }

    public Message(String key, String message, String sender, long createdAtTime, boolean outbox, boolean read) {
        this.key = key;
        this.message = message;
        this.sender = sender;
        this.createdAtTime = createdAtTime;
        this.outbox = outbox;
        this.read = read;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    public long getCreatedAtTime() {
        return createdAtTime;
    }

    public boolean isTypeOutbox() {
        return outbox;
    }

    public void setTypeOutbox(boolean outbox) {
        this.outbox = outbox;
    }

    public boolean isRead() {
        return read;
    }
}
