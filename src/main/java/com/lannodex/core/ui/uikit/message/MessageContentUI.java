/*
 * Renders a chat message as styled text: mention spans come first, then an optional Settings
 * object adds emoticons, a text prefix, a highlighted search hit and clickable regex regions.
 * Settings is a fluent builder read only when getAsSpannable runs. Without Settings the result
 * carries just the mention styling.
 */
package com.lannodex.core.ui.uikit.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lannodex.commons.emoticon.EmojiconHandler;
import com.lannodex.commons.emoticon.EmoticonUtils;
import com.lannodex.core.api.conversation.Message;
import com.lannodex.core.api.mention.MentionHelper;
import com.lannodex.core.ui.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;

public class MessageContentUI {
    private final Context context;
    private final Message message;

    public MessageContentUI(Context context, Message message) {
        this.context = context;
        this.message = message;
    }

    public Spannable getAsSpannable() {
        return getAsSpannable(null);
    }

    public Spannable getAsSpannable(final Settings settings) {
        // Mentions use the theme's conversationMentionSpanColor attribute, with the fixed color
        // int as fallback when it is unset.
        Spannable spannableString = MentionHelper.getMessageSpannableStringForMentionsDisplay(context, message, true, MaterialColors.getColor(context, R.attr.conversationMentionSpanColor, -10921473));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableString);
        if (settings != null) {
            if (settings.emojiconHandler != null) {
                // The emoticon pass restarts from the mention text and replaces the builder, so it
                // must come before the prefix and spans below or they would be lost.
                spannableStringBuilder = new SpannableStringBuilder(EmoticonUtils.getSmiledText(context, spannableString, settings.emojiconHandler));
            }

            if (!TextUtils.isEmpty(settings.appendTextStart)) {
                // Inserting the prefix shifts later offsets, which is why the lookups below search
                // the builder's current text rather than the raw message.
                spannableStringBuilder.insert(0, settings.appendTextStart);
            }

            if (!TextUtils.isEmpty(settings.searchQuery)) {
                // Only the first case-insensitive hit is colored, and the prefix is searched too.
                int foregroundColorIndex = indexOfSearchQuery(spannableStringBuilder.toString(), settings.searchQuery);
                if (foregroundColorIndex != -1)
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(MaterialColors.getColor(context, R.attr.messageSearchTextColor, ContextCompat.getColor(context, R.color.messageSearchTextColor))), foregroundColorIndex, foregroundColorIndex + settings.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            Set<String> keys = settings.matchersForClickEvents.keySet();
            for (final String regex : keys) {
                Pattern pattern = Pattern.compile(regex);
                // The pattern runs on the raw message and only its first match is used; that text
                // is then found by indexOf in the builder, so the span covers the first identical
                // substring there, which may not be the matched occurrence.
                Matcher matcher = pattern.matcher(message.getMessage());
                String result = null;

                if (matcher.find())
                    result = matcher.group();

                if (result != null && !TextUtils.isEmpty(result)) {
                    final int index = spannableStringBuilder
                            .toString()
                            .indexOf(result);

                    if (index != -1) {
                        final Matcher regexMatcher = matcher;
                        // The listener is fetched from the map on tap rather than captured now,
                        // and gets the matcher still positioned on its first match.
                        spannableStringBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                MessageContentClickListener messageContentClickListener = settings.matchersForClickEvents.get(regex);
                                if (messageContentClickListener != null)
                                    messageContentClickListener.onClick(message.getMessage(), regexMatcher);
                            }
                        }, index, Math.min(index + result.length(), spannableStringBuilder.length() - 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        return spannableStringBuilder;
    }

    /**
     * Both strings are lowercased with the device locale before indexOf; an empty or null query
     * gives -1.
     */
    private int indexOfSearchQuery(String message, String searchQuery) {
        if (!TextUtils.isEmpty(searchQuery)) {
            return message.toLowerCase(Locale.getDefault()).indexOf(searchQuery.toLowerCase(Locale.getDefault()));
        }
        return -1;
    }

    public static class Settings {
        private static final int MAX_MATCHERS = 5;
        private final HashMap<String, MessageContentClickListener> matchersForClickEvents = new HashMap<>();
        private String appendTextStart;
        private String searchQuery;
        private EmojiconHandler emojiconHandler;

        public Settings addClickEvent(String regexPattern, MessageContentClickListener messageContentClickListener) {
            // The size check runs before the put, so a new pattern is accepted while five or fewer
            // are stored: with five present a sixth is added and a seventh is silently dropped.
            // Re-adding an existing regex only replaces its listener.
            if (matchersForClickEvents.size() <= MAX_MATCHERS)
                matchersForClickEvents.put(regexPattern, messageContentClickListener);
            return this;
        }

        public Settings addEmojis(EmojiconHandler emojiconHandler) {
            this.emojiconHandler = emojiconHandler;
            return this;
        }

        public Settings appendTextStart(String appendText) {
            this.appendTextStart = appendText;
            return this;
        }

        public Settings withSearchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
            return this;
        }
    }

    /**
     * Receives the raw message text and the matcher whose first find() succeeded.
     */
    public interface MessageContentClickListener {
        void onClick(String message, Matcher matcher);
    }
}
