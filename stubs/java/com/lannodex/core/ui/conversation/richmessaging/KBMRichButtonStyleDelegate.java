package com.lannodex.core.ui.conversation.richmessaging;

/**
 * Stand-in for the support-chat SDK's rich-button style delegate type (SDK core not served): the app
 * may set one; the stand-in screen only keeps it.
 */
public interface KBMRichButtonStyleDelegate {
}
