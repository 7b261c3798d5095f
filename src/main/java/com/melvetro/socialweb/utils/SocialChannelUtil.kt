/*
 * Tells whether a post can be published to a social channel: it needs PUBLISHING permission and a
 * network type other than LIA or YOUTUBE, compared ignoring case.
 */
package com.melvetro.socialweb.utils

import com.melvetro.socialweb.reach.models.SocialChannel

class SocialChannelUtil {
    companion object {
        fun canPublish(channel: SocialChannel?): Boolean {
            // A null channel gives false before any field is read.
            return channel != null && channel.permission.contains("PUBLISHING") &&
                    !channel.socialChannelHandle.network.type.equals("LIA", true) &&
                    !channel.socialChannelHandle.network.type.equals("YOUTUBE", true)
        }
    }
}
