package com.melvetro.socialwebanalytics.repo;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.serialization.mobile.CacheInfo;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import java.util.Date;

import javax.annotation.Nullable;

/**
 * Abstract base class for repo classes, which will operate on services per T contract.
 *
 * @param <T> Defines the service this repo will operate against with its {@link Repo#load(CacheInfo)}
 *            and {@link Repo#getService()} implementations.
 */
public abstract class Repo<T> {

    protected AnalyticsSessionManager sessionManager;
    protected AnalyticsModuleRepoLoadManager appDataLoadManager;
    protected Bus bus;
    protected T service;
    private T mAgentStateService;
    private Class<T> mServiceCls;
    protected boolean mDirty;

    private Context mAppContext;

    /**
     * Registers itself with the load manager when one is given, so requestLoadAppData includes
     * this repo. Passing null keeps the repo out of the combined load.
     */
    public Repo(Context appContext, AnalyticsSessionManager sessionManager, Bus bus, @Nullable AnalyticsModuleRepoLoadManager appDataLoadManager, Class<T> serviceCls) {
        mAppContext = appContext;
        this.sessionManager = sessionManager;
        this.bus = bus;
        this.mServiceCls = serviceCls;

        if (appDataLoadManager != null) {
            appDataLoadManager.register(this);
        }
    }

    public T getAgentStateService() {
        // Service injection
        if (mAgentStateService == null) {
            mAgentStateService = sessionManager.getTokenAuthRestAdapter().create(mServiceCls);
        }
        return mAgentStateService;
    }

    protected Context getAppContext() {
        return mAppContext;
    }


    /**
     * Loads data into the repo.
     * @param cacheInfo Holds any values required for loading the data into a repo.
     */
    public abstract void load(CacheInfo cacheInfo);

    /**
     * Requests that the repo reload its data. The default implementation posts a new instance of the
     * response event class right away.
     */
    public void requestRepoLoad(Class<? extends CacheResponseEvent> responseCls) {
        // An override should still post one instance of responseCls per request, on success or
        // failure. The load manager passes a response to its chain only when such an event
        // arrives.
        CacheResponseEvent responseEvent = (CacheResponseEvent) CreateInstanceUtil.create(responseCls);
        if(responseEvent != null) {
            bus.post(responseEvent);
        }
    }

    public boolean isDirty() {
        return mDirty;
    }

    public void markClean() {

        mDirty = false;
    }

    public void markDirty() {
        mDirty = true;
    }

    /**
     * Immutable result of refreshNeeded that pairs the decision with the last-refresh time to
     * record.
     */
    public static class RefreshInfo {
        private final boolean refreshNeeded;
        private final long updatedLastRefreshUTCInMillis;

        public RefreshInfo(boolean refreshNeeded, long updatedLastRefreshUTCInMillis) {
            this.refreshNeeded = refreshNeeded;
            this.updatedLastRefreshUTCInMillis = updatedLastRefreshUTCInMillis;
        }

        public long getUpdatedLastRefreshUTCInMillis() {
            return updatedLastRefreshUTCInMillis;
        }

        public boolean isRefreshNeeded() {
            return refreshNeeded;
        }
    }

    /**
     * Checks whether the repo should be refreshed by the back-end.
     * @param forceRefresh Whether the refresh is being forced, automatically determines if
     *                     refreshIntervalMillis is exceeded.
     * @param refreshIntervalMillis The minimum refresh interval used to determine if a refresh
     *                              is needed.
     * @param lastUpdatedUTCInMillis The time in Millis when the data was last updated.
     * @return
     * A new RefreshInfo object containing whether the data should be refreshed, and the updated time
     * in Millis when the data was updated.
     */
    public RefreshInfo refreshNeeded(boolean forceRefresh, long refreshIntervalMillis, Long lastUpdatedUTCInMillis) {
        // A missing last-update time is treated as 0, so any interval shorter than the current
        // epoch time forces a refresh.
        long updatedLastUpdatedUTC = lastUpdatedUTCInMillis == null ? 0 : lastUpdatedUTCInMillis;
        boolean refreshNeeded = false;
        long currTime = new Date().getTime();

        // The comparison is strictly greater. With currTime 10000 and last update 4000, an
        // interval of 6000 gives no refresh. An interval of 5000 refreshes and returns 10000 as
        // the new time. Without a refresh, the input time (or 0) is returned unchanged.
        if (forceRefresh || ((currTime - updatedLastUpdatedUTC) > refreshIntervalMillis)) {
            refreshNeeded = true;
            updatedLastUpdatedUTC = currTime;
        }

        return new RefreshInfo(refreshNeeded, updatedLastUpdatedUTC);
    }


    /**
     * A reset removes all relevant data from the repo.
     */
    public void reset() {
        // Dropping the cached service makes the next getService build a new one from the session
        // manager's current adapter.
        service = null;
        mAgentStateService = null;
    }

    /**
     * Built lazily from the analytics token adapter and cached until reset.
     */
    public T getService() {
        if (service == null) {
            service = sessionManager.getAnalyticsTokenAuthRestAdapter().create(mServiceCls);
        }
        return service;
    }
}
