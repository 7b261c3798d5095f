/*
 * Caches carousel links in memory, grouped first by scheduled post id and then by each link's
 * scheduled post instance uuid. storeCarouselLinks replaces a post's whole group at once.
 * getCarouselLinks reads one instance's links as a fresh list sorted by creation time, and clear
 * empties everything.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.reach.models.carousel.Link
import com.melvetro.socialweb.reach.requests.RequestScheduledPostLinks
import app.util.CollectionUtils
import app.util.StringUtils2
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

class ScheduledPostLinksRepo @Inject constructor(
        private val appContextProvider: ContextProvider
) {

    private val linksByPost: MutableMap<String, Map<String, List<Link>>> = HashMap()

    fun storeCarouselLinks(scheduledPostId: String, carouselLinks: List<Link>) {
        // A null or empty post id stores nothing.
        if (StringUtils2.isNullOrEmpty(scheduledPostId)) return
        val links = CollectionUtils.orEmpty(carouselLinks)
        // An empty list removes the post's entry instead of storing an empty group.
        if (links != null && links.isEmpty()) {
            linksByPost.remove(scheduledPostId)
            return
        }
        val perScheduledPost: MutableMap<String, MutableList<Link>> = HashMap()
        // Links whose uuids are A, B, A give {A: [first, third], B: [second]}, keeping input order
        // within each uuid.
        for (link in carouselLinks) {
            var ldLinks = perScheduledPost[link.scheduledPostInstanceUuid]
            if (ldLinks == null) ldLinks = ArrayList()
            ldLinks.add(link)
            perScheduledPost[link.scheduledPostInstanceUuid] = ldLinks
        }
        linksByPost[scheduledPostId] = perScheduledPost
    }

    fun getCarouselLinks(scheduledPostId: String?, instanceUuid: String): MutableList<Link> {
        // An unknown post id or uuid yields an empty list, not null.
        val perScheduledPost = linksByPost[scheduledPostId]
        val links: MutableList<Link> = ArrayList()
        if (perScheduledPost != null) {
            val ldLinks = perScheduledPost[instanceUuid]
            if (ldLinks != null) links.addAll(ldLinks)
        }
        // Sorting a new list leaves the stored lists untouched, so callers may change the result
        // freely.
        links.sortWith { lhs, rhs -> compareCreatedTs(lhs, rhs) }
        return links
    }

    fun requestCarouselLinks(scheduledPostId: String?) {
        RequestScheduledPostLinks(scheduledPostId, appContextProvider.context).makeRequest()
    }

    fun clear() {
        linksByPost.clear()
    }

    companion object {
        /**
         * Orders by createdTS read as a number, so "5" sorts before "12".
         */
        private fun compareCreatedTs(lhs: Link, rhs: Link): Int {
            val lhsValue = lhs.createdTS.toLong()
            val rhsValue = rhs.createdTS.toLong()
            if (lhsValue < rhsValue) return -1
            return if (lhs.createdTS == rhs.createdTS) 0 else 1
        }
    }

}
