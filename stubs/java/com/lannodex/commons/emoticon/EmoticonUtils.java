package com.lannodex.commons.emoticon;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the support-chat SDK's emoticon helper (SDK core not served): puts the handler's
 * icon over every ":code:" it knows, keeping the text and its other spans.
 */
public class EmoticonUtils {
    private static final Pattern CODE = Pattern.compile(":[a-z0-9_+-]+:");

    public static Spannable getSmiledText(Context context, CharSequence text, EmojiconHandler emojiconHandler) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            int icon = emojiconHandler.getEmoticonIcon(matcher.group());
            if (icon != 0) {
                builder.setSpan(new ImageSpan(context, icon), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
