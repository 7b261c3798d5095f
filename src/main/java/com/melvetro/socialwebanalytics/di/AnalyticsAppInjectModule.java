/*
 * Supplies four shared analytics objects to the dependency graph, each built at most once per
 * process. Every public provides method delegates to a private getter that lazily constructs its
 * object with double-checked locking on a volatile static field, so all module instances share the
 * same objects. The load manager needs only the bus. The session manager is built on the load
 * manager, and both repositories are built on the session manager and the load manager. Arguments
 * passed after an object already exists are ignored.
 */
package com.melvetro.socialwebanalytics.di;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.repo.AnalyticsWorkqueueRepo;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.squareup.otto.Bus;

import javax.inject.Named;

public class AnalyticsAppInjectModule {

    /**
     * Static and volatile: a write made inside the synchronized block is seen by threads that read
     * the field without the lock, and the cached object outlives any single module instance.
     */
    static volatile AnalyticsModuleRepoLoadManager analyticsModuleRepoLoadManagerSingleton = null;
    /**
     * Silences Android lint's static-field warning for this field, whose session manager is built
     * with a Context and then held statically.
     */
    @SuppressLint("StaticFieldLeak")
    static volatile AnalyticsSessionManager analyticsSessionManagerSingleton = null;
    @SuppressLint("StaticFieldLeak")
    static volatile AnalyticsWorkqueueRepo analyticsWorkqueueRepoSingleton = null;
    @SuppressLint("StaticFieldLeak")
    static volatile DashboardRepo dashboardRepoSingleton = null;

    /**
     * Returns the cached load manager and creates it on first use. The lock is taken only while
     * the field is still null, and the second null check stops two racing threads from each
     * constructing one. A later call with a different Bus still gets the object built with the
     * first Bus.
     */
    private static AnalyticsModuleRepoLoadManager getAnalyticsModuleRepoLoadManager(Bus theBus) {
        if (analyticsModuleRepoLoadManagerSingleton == null) {
            synchronized (AnalyticsModuleRepoLoadManager.class) {
                if (analyticsModuleRepoLoadManagerSingleton == null) {
                    analyticsModuleRepoLoadManagerSingleton = new AnalyticsModuleRepoLoadManager(theBus);
                }
            }
        }
        return analyticsModuleRepoLoadManagerSingleton;
    }

    /**
     * Uses the same lazy pattern, locked on the session manager's class, so the context, load
     * manager, bus and mapper given on the first call are the ones the instance keeps.
     */
    private static AnalyticsSessionManager getAnalyticsSessionManager(Context context
                                                       , AnalyticsModuleRepoLoadManager theAnalyticsModuleRepoLoadManager
                                                       , Bus theBus
                                                       , @Named("safeObjectMapper" ) ObjectMapper objectMapper) {
        if (analyticsSessionManagerSingleton == null) {
            synchronized (AnalyticsSessionManager.class) {
                if (analyticsSessionManagerSingleton == null) {
                    analyticsSessionManagerSingleton = new AnalyticsSessionManager(context
                            , theAnalyticsModuleRepoLoadManager
                            , theBus
                            , objectMapper);
                }
            }
        }
        return analyticsSessionManagerSingleton;
    }

    /**
     * Unlike the two getters above this is an instance method, but it still writes the static
     * field, so a new module instance reuses a repository built by an earlier one.
     */
    private AnalyticsWorkqueueRepo getAnalyticsWorkqueueRepo(Context context
                                                               , AnalyticsSessionManager theAnalyticsSessionManager
                                                               , AnalyticsModuleRepoLoadManager theAnalyticsModuleRepoLoadManager
                                                               , Bus theBus) {
        if (analyticsWorkqueueRepoSingleton == null) {
            synchronized (AnalyticsWorkqueueRepo.class) {
                if (analyticsWorkqueueRepoSingleton == null) {
                    analyticsWorkqueueRepoSingleton = new AnalyticsWorkqueueRepo(context
                            , theAnalyticsSessionManager
                            , theAnalyticsModuleRepoLoadManager
                            , theBus);
                }
            }
        }
        return analyticsWorkqueueRepoSingleton;
    }

    /**
     * Takes the same four inputs as the workqueue getter but caches in its own field under its own
     * class lock, so the two repositories are created independently.
     */
    private DashboardRepo getDashboardRepo(Context context
                                    , AnalyticsSessionManager theAnalyticsSessionManager
                                    , AnalyticsModuleRepoLoadManager theAnalyticsModuleRepoLoadManager
                                    , Bus theBus) {
        if (dashboardRepoSingleton == null) {
            synchronized (DashboardRepo.class) {
                if (dashboardRepoSingleton == null) {
                    dashboardRepoSingleton = new DashboardRepo(context
                            , theAnalyticsSessionManager
                            , theAnalyticsModuleRepoLoadManager
                            , theBus);
                }
            }
        }
        return dashboardRepoSingleton;
    }

    /**
     * The entry point the factory class calls; it adds nothing beyond the static getter.
     */
    public AnalyticsModuleRepoLoadManager providesAnalyticsModuleRepoLoadManager(Bus theBus) {
        return getAnalyticsModuleRepoLoadManager(theBus);
    }

    public AnalyticsSessionManager providesAnalyticsSessionManager(Context context
                                                       , AnalyticsModuleRepoLoadManager theAnalyticsModuleRepoLoadManager
                                                       , Bus theBus
                                                       , @Named("safeObjectMapper" ) ObjectMapper objectMapper) {
        return getAnalyticsSessionManager(context
                , theAnalyticsModuleRepoLoadManager
                , theBus
                , objectMapper);
    }

    public AnalyticsWorkqueueRepo providesAnalyticsWorkqueueRepo(Context context
                                                               , AnalyticsSessionManager theAnalyticsSessionManager
                                                               , AnalyticsModuleRepoLoadManager theAnalyticsModuleRepoLoadManager
                                                               , Bus theBus) {
        return getAnalyticsWorkqueueRepo(context
                , theAnalyticsSessionManager
                , theAnalyticsModuleRepoLoadManager
                , theBus);
    }

    public DashboardRepo providesDashboardRepo(Context context
                                    , AnalyticsSessionManager theAnalyticsSessionManager
                                    , AnalyticsModuleRepoLoadManager theAnalyticsModuleRepoLoadManager
                                    , Bus theBus) {
        return getDashboardRepo(context
                , theAnalyticsSessionManager
                , theAnalyticsModuleRepoLoadManager
                , theBus);
    }

}
