package com.melvetro.socialweb.conversation.action.responding

import com.melvetro.socialweb.R

/** Kinds of response; [labelRes] is the string resource of the type's label. */
enum class ResponseType(val labelRes: Int) {
    /**
     * Declaration order fixes each constant's ordinal and values() order.
     */
    REPLY(R.string.reply),

    COMMENT(R.string.comment),

    ANSWER(R.string.answer);
}
