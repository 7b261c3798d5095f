/*
 * Keeps the analytics work queues from the server in memory, indexed by id. The Repo constructor
 * registers this repo with the load manager when one is given, and that manager calls
 * requestRepoLoad during an app data load. requestRepoLoad makes an asynchronous request with the
 * stored auth token. On success it replaces the map and then posts an instance of the given event
 * class on the bus; on failure it posts that event with the error set. reset empties the map and
 * drops the cached service.
 */
package com.melvetro.socialwebanalytics.repo;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.serialization.mobile.CacheInfo;
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue;
import com.melvetro.socialwebanalytics.rest.LSWAnalyticsRepoLoadService;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores and manages the Analytics work queues.
 */

public class AnalyticsWorkqueueRepo extends Repo<LSWAnalyticsRepoLoadService> {

    /**
     * Keyed by WorkQueue.getId(). When two queues share an id, the later one in the list replaces
     * the earlier one.
     */
    private Map<Long, WorkQueue> workQueueMap = new HashMap<>();

    public AnalyticsWorkqueueRepo(Context appContext, AnalyticsSessionManager sessionManager, AnalyticsModuleRepoLoadManager appDataLoadManager, Bus bus) {
        super(appContext, sessionManager, bus, appDataLoadManager, LSWAnalyticsRepoLoadService.class);
        bus.register(this);
    }

    /**
     * Builds the event from cls through CreateInstanceUtil. If that returns null, nothing is
     * logged or posted.
     */
    private void handleFailure(Throwable error, int httpStatus, Class<? extends CacheResponseEvent> cls) {

        CacheResponseEvent responseEvent = (CacheResponseEvent) CreateInstanceUtil.create(cls);
        if (responseEvent != null) {
            Log.e("LSW_ANALYTICS", "Error loading work queue repo");
            responseEvent.setError(error, httpStatus);
            bus.post(responseEvent);
        }
    }

    /**
     * Returns null for an unknown id, and before any load has succeeded.
     */
    public WorkQueue getWorkQueue(Long id) {
        return workQueueMap.get(id);
    }

    @Override
    public void load(CacheInfo cacheInfo) {
        // Don't do anything for this repo load
    }

    @Override
    public void requestRepoLoad(final Class<? extends CacheResponseEvent> cls) {
        getService()
                .getWorkqueues(AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(getAppContext()))
                .enqueue(new Callback<ApiResult<List<WorkQueue>>>() {

                    @Override
                    public void onFailure(Call<ApiResult<List<WorkQueue>>> call, Throwable error) {
                        // A failure here has no HTTP response, so 0 stands in for the status.
                        handleFailure(error, 0, cls);
                    }

                    @Override
                    public void onResponse(Call<ApiResult<List<WorkQueue>>> call, Response<ApiResult<List<WorkQueue>>> result) {
                        ApiResult<List<WorkQueue>> workQueueResult = result.body();
                        // Retrofit gives a null body for non-2xx replies, so the HTTP code is
                        // reported with a null error.
                        if (workQueueResult == null) {
                            handleFailure(null, result.code(), cls);
                            return;
                        }

                        // The map is updated before the event is posted, so subscribers that call
                        // getWorkQueue see the new queues.
                        setWorkQueues(workQueueResult.result);

                        CacheResponseEvent responseEvent = (CacheResponseEvent) CreateInstanceUtil.create(cls);
                        if (responseEvent != null) {
                            bus.post(responseEvent);
                        }
                    }

                });
    }

    @Override
    public void reset() {
        // Clearing the cached service makes the next request build it again from the session
        // manager's current adapter.
        super.reset();
        workQueueMap.clear();
        Log.d("LSW_ANALYTICS", "AnalyticsWorkqueueRepo has been reset");
    }

    protected void setWorkQueues(List<WorkQueue> workQueues) {
        // Clearing first means queues missing from the new list do not stay in the map.
        workQueueMap.clear();
        for(WorkQueue wq : workQueues) {
            workQueueMap.put(wq.getId(), wq);
        }
    }
}
