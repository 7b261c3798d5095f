package com.lannodex.core.api.conversation;

/**
 * Stand-in for the support-chat SDK's conversation delegate type (SDK core not served): the app
 * may set one through LannoDexManager; the stand-in only keeps it.
 */
public interface KBMConversationDelegate {
}
