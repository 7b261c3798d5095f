/*
 * Keeps the state of one author being viewed: profile types taken from the cache info, the author
 * and its id, a person and a growing list of conversations. setAuthor replaces the author and the
 * id together, while addConversations appends to the list. clear empties the per-author state but
 * keeps the profile types. reset does the base reset, calls clear and then drops the profile types
 * too.
 */
package com.melvetro.socialweb.repo

import app.api.AuthorApi
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.serialization.api.v2.conversation.Author
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.person.Person
import com.melvetro.socialweb.serialization.mobile.AuthorProfileType
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import javax.inject.Inject

class AuthorRepo @Inject constructor(
    appContextProvider: ContextProvider,
    sessionManager: SessionManager,
    bus: Bus,
    cacheManager: CacheManager
) : BaseRepo<AuthorApi>(
    appContextProvider,
    sessionManager,
    bus,
    cacheManager,
    AuthorApi::class.java
) {
    var profileTypes: List<AuthorProfileType>? = null
        private set

    var author: Author? = null
        private set

    var authorId: Long? = null
        private set

    var person: Person? = null

    var conversations: MutableList<Conversation> = ArrayList()
        private set

    override fun load(cacheInfo: CacheInfo?) {
        // Throws if cacheInfo is null, because of the non-null assertion.
        profileTypes = cacheInfo!!.authorProfileTypes
    }

    override fun reset() {
        super.reset()
        clear()
        profileTypes = null
    }

    fun clear() {
        author = null
        authorId = null
        person = null
        conversations.clear()
    }

    fun setAuthor(author: Author?, authorId: Long?) {
        this.author = author
        this.authorId = authorId
    }

    fun addConversations(conversations: List<Conversation>?) {
        // A null list is ignored. Null entries are skipped, and conversations already held are
        // appended again rather than merged.
        if (conversations != null) {
            this.conversations.addAll(conversations.filterNotNull())
        }
    }
}
