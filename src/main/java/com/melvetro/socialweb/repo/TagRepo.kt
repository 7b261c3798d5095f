/*
 * Holds the tag list fetched from TagApi in memory and indexes it three ways: by id, as top-level
 * tags, and as sentiment child tags. requestRepoLoad enqueues the fetch, and on success loadTags
 * rebuilds all three structures before an event of the requested class is posted on the bus;
 * failures go to handleFailure. The getters hand out the repo's own collections, so callers see
 * them change on the next load or reset.
 */
package com.melvetro.socialweb.repo

import app.conversation.util.TagType2
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.api.TagApi

class TagRepo @Inject constructor(appContextProvider: ContextProvider,
                                  sessionManager: SessionManager,
                                  bus: Bus,
                                  cacheManager: CacheManager) :
        BaseRepo<TagApi>(appContextProvider, sessionManager, bus, cacheManager, TagApi::class.java) {
    private val tagsById = HashMap<Long, Tag>()        // tag ID to tag
    private val rootTags = ArrayList<Tag>()            // top level tags
    private val sentimentTags = HashMap<Long, Tag>()   // sentiment tag ID to tag

    /**
     * A live view of the map's values: it reflects later loads and resets, and removing from it
     * also removes from tagsById.
     */
    fun getAllTags(): MutableCollection<Tag> {
        return tagsById.values
    }

    fun getRootTags(): List<Tag> {
        return rootTags
    }

    fun getSentimentTags(): Map<Long, Tag> {
        return sentimentTags
    }

    fun getTagById(id: Long?): Tag? {
        return tagsById[id]
    }

    fun containsSentimentTag(id: Long?): Boolean {
        return sentimentTags.containsKey(id)
    }

    /**
     * Rebuilds from scratch, so tags absent from this list disappear. A tag whose parentId is null
     * or 0 is a root; a SENTIMENT-typed tag counts as a sentiment tag only with a nonzero parent.
     * For example, a SENTIMENT tag with parentId 0 is a root only, and one with parentId 7 is a
     * sentiment tag only.
     */
    fun loadTags(tags: kotlin.collections.List<Tag>) {
        tagsById.clear()
        rootTags.clear()
        sentimentTags.clear()

        for (tag in tags) {
            tagsById[tag.tagId] = tag

            if (tag.parentId == null || (tag.parentId != null && tag.parentId == 0L)) {
                rootTags.add(tag)
            }
            // typeValue is compared with the enum's ordinal, so this depends on the declaration
            // order of TagType2.
            if (tag.typeValue != null && tag.typeValue == TagType2.SENTIMENT.ordinal &&
                    tag.parentId != null && tag.parentId != 0L) {
                sentimentTags[tag.tagId] = tag
            }
        }
    }

    override fun requestRepoLoad(eventClass: Class<out CacheResponseEvent>?) {
        // With no service, nothing is requested and no event is posted.
        service?.let {
            val call = it.getTags(SharedPreferenceManager.getAuthTokenPref(appContext),
                    "XXXCHANGEMEINPRODUCTIONXXX")
            call?.enqueue(object : Callback<ApiResult<kotlin.collections.List<Tag>>> {
                override fun onResponse(call: Call<ApiResult<kotlin.collections.List<Tag>>>, response: Response<ApiResult<kotlin.collections.List<Tag>>>) {
                    // A missing body or an unsuccessful result reports the HTTP status code; on
                    // success, data is asserted to be non-null.
                    if (response.body() != null && response.body()!!.success()) {
                        loadTags(response.body()!!.data!!)
                        val event = eventClass?.let { eventType -> InstanceFactory.instance.create(eventType) }
                        if (event != null) {
                            bus.post(event)
                        }
                    } else {
                        handleFailure(null, eventClass, response.code())
                    }
                }

                override fun onFailure(call: Call<ApiResult<List<Tag>>>,
                                       error: Throwable) {
                    // Transport failures have no HTTP status, so 0 is passed as the code.
                    handleFailure(error, eventClass, 0)
                }
            })
        }
    }

    override fun load(info: CacheInfo?) {
        // no cached state to load
    }

    /**
     * Clears tagsById, rootTags and sentimentTags until the next loadTags.
     */
    override fun reset() {
        super.reset()
        tagsById.clear()
        rootTags.clear()
        sentimentTags.clear()
    }

    private fun handleFailure(
            e: Throwable?,
            eventClass: Class<out CacheResponseEvent>?,
            errorCode: Int) {
        // The event class, message, throwable and code all go to CacheEventPoster, which decides
        // what is posted.
        CacheEventPoster.postError(bus, eventClass, "Error loading tag repo", e, errorCode)
    }
}
