package com.lannodex.commons.emoticon;

/**
 * Stand-in for the support-chat SDK's emoticon source (SDK core not served): the drawable for an
 * emoticon code such as ":smile:", or 0 when it has none.
 */
public interface EmojiconHandler {
    int getEmoticonIcon(String emoticonCode);
}
