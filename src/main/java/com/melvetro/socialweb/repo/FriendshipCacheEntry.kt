package com.melvetro.socialweb.repo

import com.melvetro.socialweb.serialization.mobile.TwitterFriendship
import java.util.Calendar

/**
 * A cache entry for [TwitterFriendship]s. This cache entry knows when it was last updated, so if
 * it is too old it makes itself unavailable and acts like nothing is there any more.
 */
class FriendshipCacheEntry(private val friendship: TwitterFriendship) {
    /**
     * Set at construction and by markFollowing, then checked against the clock in
     * getFreshFriendship.
     */
    private var lastUpdateMillis: Long

    init {
        lastUpdateMillis = Calendar.getInstance().timeInMillis
    }

    /**
     * Gets the friendship, only if it's "fresh." If it's stale, returns null.
     */
    fun getFreshFriendship() : TwitterFriendship? {
        val now = Calendar.getInstance().timeInMillis
        // Fresh through exactly 60 seconds: with an update at 0, it is returned at 60000 ms and is
        // null at 60001.
        val fresh = lastUpdateMillis + 60 * 1000 >= now // is it recent (within 60 seconds)
        if (fresh) {
            return friendship
        } else {
            return null
        }
    }

    /**
     * Changes the wrapped friendship object itself and restarts the 60 second window.
     */
    fun markFollowing() {
        friendship.followingScreenName = true
        lastUpdateMillis = Calendar.getInstance().timeInMillis
    }
}
