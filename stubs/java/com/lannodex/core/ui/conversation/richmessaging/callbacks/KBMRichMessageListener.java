package com.lannodex.core.ui.conversation.richmessaging.callbacks;

import android.content.Context;

import com.lannodex.core.api.conversation.Message;

import java.util.Map;

/**
 * Stand-in for the support-chat SDK's rich-message action callback (SDK core not served).
 */
public interface KBMRichMessageListener {
    void onAction(Context context, String action, Message message, Object payload, Map<String, Object> replyMetadata);
}
