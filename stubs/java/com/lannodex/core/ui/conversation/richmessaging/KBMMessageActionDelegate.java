package com.lannodex.core.ui.conversation.richmessaging;

/**
 * Stand-in for the support-chat SDK's rich-message action delegate type (SDK core not served): the
 * app may set one; the stand-in screen shows plain messages and only keeps it.
 */
public interface KBMMessageActionDelegate {
}
