package com.melvetro.socialweb.utils

import com.melvetro.socialweb.reach.models.SocialChannel
import we.k_2

class SocialChannelUtil {
    companion object {
        /**
         * A null channel is false. Otherwise the channel needs the PUBLISHING permission and both
         * network-type checks must be false.
         */
        fun canPublish(channel: SocialChannel?): Boolean {
            return channel != null && channel.permission.contains("PUBLISHING") &&
                    !k_2.r(channel.socialChannelHandle.network.type, "LIA", true) &&
                    !k_2.r(channel.socialChannelHandle.network.type, "YOUTUBE", true)
        }
    }
}
