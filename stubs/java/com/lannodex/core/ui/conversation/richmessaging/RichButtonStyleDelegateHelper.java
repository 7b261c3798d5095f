package com.lannodex.core.ui.conversation.richmessaging;

/**
 * Stand-in for the support-chat SDK's rich-button style holder (SDK core not served): holds the
 * app's style delegate.
 */
public class RichButtonStyleDelegateHelper {
    private static KBMRichButtonStyleDelegate richButtonStyleDelegate;

    public static void setRichButtonStyleDelegate(KBMRichButtonStyleDelegate delegate) {
        richButtonStyleDelegate = delegate;
    }

    public static KBMRichButtonStyleDelegate getRichButtonStyleDelegate() {
        return richButtonStyleDelegate;
    }
}
