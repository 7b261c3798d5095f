package com.lannodex.core.api.mention;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.lannodex.core.api.conversation.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the support-chat SDK's mention helper (SDK core not served): the message text with
 * every "@name" mention coloured when highlighting is asked for.
 */
public class MentionHelper {
    private static final Pattern MENTION = Pattern.compile("@[\\w.-]+");

    public static Spannable getMessageSpannableStringForMentionsDisplay(Context context, Message message, boolean highlightMentions, int mentionColor) {
        String text = message.getMessage() != null ? message.getMessage() : "";
        SpannableString spannable = new SpannableString(text);
        if (highlightMentions) {
            Matcher matcher = MENTION.matcher(text);
            while (matcher.find()) {
                spannable.setSpan(new ForegroundColorSpan(mentionColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
