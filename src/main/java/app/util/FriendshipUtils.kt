/*
 * Decides DM permission: an explicit canDm wins; when it is null, both follow flags must be true.
 */
package app.util

import com.melvetro.socialweb.serialization.mobile.TwitterFriendship

class FriendshipUtils {
    companion object {
        fun canDirectMessage(friendship: TwitterFriendship): Boolean =
            friendship.canDm ?: (friendship.followedByScreenName && friendship.followingScreenName)
    }
}
