package com.melvetro.socialwebanalytics.repo;

import android.util.Log;

import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.ChainRequests;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.requests.RequestAnalyticsRepoLoad;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Manages coordinating amongst the various repos in the module. Tracks if app data has been loaded and
 * sends otto events to the app when the app data is ready.
 */
public class AnalyticsModuleRepoLoadManager {
    public static class AnalyticsLoadRepoResponseEvent extends CacheResponseEvent {
    }

    private final Bus mBus;
    /**
     * Because this is a set, registering the same repo twice still yields one load request.
     * Iteration order, and so request order, is not fixed.
     */
    private final Set<Repo> mRepos = new HashSet<>();
    private ChainRequests mChainRequests;
    private boolean mAppDataLoaded;

    /**
     * Registers on the bus at construction so that loadRepoResponse receives each repo's response
     * event.
     */
    public AnalyticsModuleRepoLoadManager(Bus bus) {
        mBus = bus;
        mBus.register(this);
        mAppDataLoaded = false;
    }

    public boolean appDataLoaded() {
        return mAppDataLoaded;
    }

    /**
     * Each repo's response is fed to the current chain. The combined result is posted only once
     * the chain reports that all requests are done.
     */
    @Subscribe
    public void loadRepoResponse(AnalyticsLoadRepoResponseEvent loadRepoResp) {
        mChainRequests.handleResponse(loadRepoResp);
        if (mChainRequests.done()) {
            mBus.post(new LoadAnalyticsDataResponseEvent(mChainRequests.didRequestFail(), mChainRequests.isRequestUnauthorized()));
        }
    }

    public void register(Repo repo) {
        mRepos.add(repo);

    }

    /**
     * Requests that all registered repos are loaded and sends out a response event when all the repos are loaded.
     */
    public void requestLoadAppData() {
        // The flag is set when loading is requested, before any repo has responded.
        mAppDataLoaded = true;

        List<RequestAction> requestActions = new ArrayList<>();
        for (Repo repo : mRepos) {
            requestActions.add(new RequestAnalyticsRepoLoad(repo, AnalyticsLoadRepoResponseEvent.class));
        }

        // A new chain replaces the previous one, so later responses are handled by the latest
        // chain.
        mChainRequests = new ChainRequests(requestActions);
        mChainRequests.makeRequests();
    }

    /**
     * Clears the state of all of the repos.
     */
    public void reset() {
        // Repos stay registered after a reset; only their data is cleared.
        mAppDataLoaded = false;
        for (Repo repo : mRepos) {
            repo.reset();
        }
        Log.d("LSW_ANALYTICS", "AnalyticsModuleRepoLoadManager has been reset");
    }

    public class LoadAnalyticsDataResponseEvent {
        private final boolean loadFailed;
        private final boolean unauthorized;

        public LoadAnalyticsDataResponseEvent(boolean loadFailed, boolean unauthorized) {
            this.loadFailed = loadFailed;
            this.unauthorized = unauthorized;
        }

        public boolean didLoadFail() {
            return loadFailed;
        }

        public boolean isUnauthorized() {
            return unauthorized;
        }
    }
}
