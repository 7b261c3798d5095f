/*
 * Adapts a repository to RequestAction: making the request only asks the repository to load,
 * passing eventCls along.
 */
package app.requests

import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.BaseRepo

class RepoLoadRequest(private val repo: BaseRepo<*>, private val eventCls: Class<out CacheResponseEvent>) : RequestAction {

    override fun makeRequest() {
        repo.requestRepoLoad(eventCls)
    }

}
