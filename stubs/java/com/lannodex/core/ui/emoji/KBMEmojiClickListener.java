package com.lannodex.core.ui.emoji;

/**
 * Stand-in for the support-chat SDK's emoji click callback (SDK core not served).
 */
public interface KBMEmojiClickListener {
    void onEmojiClicked(String emoji);
}
