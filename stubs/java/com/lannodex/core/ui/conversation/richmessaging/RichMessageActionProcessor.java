package com.lannodex.core.ui.conversation.richmessaging;

/**
 * Stand-in for the support-chat SDK's rich-message action processor (SDK core not served): holds
 * the app's action delegate.
 */
public class RichMessageActionProcessor {
    private static KBMMessageActionDelegate messageActionDelegate;

    public static void setMessageActionDelegate(KBMMessageActionDelegate delegate) {
        messageActionDelegate = delegate;
    }

    public static KBMMessageActionDelegate getMessageActionDelegate() {
        return messageActionDelegate;
    }
}
