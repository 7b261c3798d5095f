/*
 * Keeps the latest publishing status in memory and a persisted "has seen publishing disabled" flag
 * in SharedPreferenceManager, and starts status requests whose results arrive as
 * PublishingRefreshEvent or PublishingDisabledEvent. setStatus is the only way the in-memory
 * status changes. It clears the flag when publishing moves from enabled or unknown to disabled, so
 * hasSeenDisabled reads false again for a newly disabled state. reset clears both. load ignores
 * cached info.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.reach.PublishingStatus;
import com.melvetro.socialweb.reach.PublishingStatusService;
import com.melvetro.socialweb.reach.requests.RequestPublishingStatus;
import com.melvetro.socialweb.serialization.mobile.CacheInfo;
import com.melvetro.socialweb.session.SessionManager;
import com.melvetro.socialweb.session.SharedPreferenceManager;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import com.google.common.base.Strings;

public class PublishingStatusRepo extends BaseRepo<PublishingStatusService> {

    /**
     * Null until setStatus runs, and null again after reset; the getters treat null as publishing
     * enabled with an empty reason.
     */
    private PublishingStatus status;
    private ContextProvider appComponent;

    @Inject
    public PublishingStatusRepo(
            ContextProvider appComponent,
            SessionManager sessionManager,
            Bus bus,
            CacheManager repo
    ){
        super(appComponent, sessionManager, bus, repo, PublishingStatusService.class);
        this.appComponent = appComponent;
    }

    /**
     * Example: a current status that is null or enabled, followed by a disabled one, gives true.
     * Disabled followed by disabled gives false, so a flag already set by markSeenDisabled
     * survives. A null new status always gives false.
     */
    private boolean shouldClearSeenFlag(PublishingStatus newStatus) {
        //if the current status is null or has publishing disabled false
        // and the new status has publishing disabled true
        return (this.status == null || !status.publishingDisabled) &&
                (newStatus != null && newStatus.publishingDisabled);
    }

    public void resetSeenFlag() {
        SharedPreferenceManager.setHasSeenPublishingDisabled(appComponent.getContext(), false);
    }

    public String getDisabledReason() {
        if (status != null && !Strings.isNullOrEmpty(status.publishingDisabledReason)) {
            return status.publishingDisabledReason;
        } else {
            return "";
        }
    }

    public boolean hasSeenDisabled() {
        return SharedPreferenceManager.hasSeenPublishingDisabled(appComponent.getContext());
    }

    public boolean isPublishingDisabled() {
        return this.status != null &&
                status.publishingDisabled;
    }

    /**
     * Both request methods build the same request and differ only in the event class, so listeners
     * tell a refresh from a disabled check by event type.
     */
    public void requestRefreshStatus() {
        new RequestPublishingStatus(
                PublishingRefreshEvent.class,
                appComponent.getContext()).makeRequest();
    }

    public void requestDisabledStatus() {
        new RequestPublishingStatus(
                PublishingDisabledEvent.class,
                appComponent.getContext()).makeRequest();
    }

    public void markSeenDisabled(){
        SharedPreferenceManager.setHasSeenPublishingDisabled(appComponent.getContext(), true);
    }

    public void setStatus(PublishingStatus newStatus) {
        if(shouldClearSeenFlag(newStatus)) {
            resetSeenFlag();
        }
        this.status = newStatus;
    }

    @Override
    public void load(CacheInfo info) {
    }

    @Override
    public void reset() {
        super.reset();
        this.status = null;
        resetSeenFlag();
    }

    public static class PublishingRefreshEvent extends CacheResponseEvent {
    }

    public static class PublishingDisabledEvent extends CacheResponseEvent {
    }
}
