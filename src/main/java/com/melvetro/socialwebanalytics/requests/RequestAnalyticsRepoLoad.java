/*
 * Lets a repository load be queued as a RequestAction. makeRequest asks the given repo to load and
 * passes along the event class it should report with.
 */
package com.melvetro.socialwebanalytics.requests;

import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.repo.Repo;

public class RequestAnalyticsRepoLoad implements RequestAction {

    private final Repo repo;
    private final Class<? extends CacheResponseEvent> eventCls;

    public RequestAnalyticsRepoLoad(Repo repo, Class<? extends CacheResponseEvent> eventCls) {
        this.repo = repo;
        this.eventCls = eventCls;
    }

    @Override
    public void makeRequest() {
        repo.requestRepoLoad(eventCls);
    }
}
