/*
 * Sets the three injected fields of DashboardListViewFragment from Dagger providers: the bus, the
 * dashboard repo and the load manager. Providers come in through the constructor or the static
 * create factory. injectMembers takes one instance from each provider per call and assigns them in
 * the order bus, repo, load manager. The static inject methods assign a single field directly,
 * which is possible because those fields are package-visible and this class is in the fragment's
 * package. The fragment calls its component's inject from onAttach, before its lifecycle methods
 * use these fields.
 */
package com.melvetro.socialwebanalytics.fragments;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class DashboardListViewFragment_MembersInjector implements MembersInjector<DashboardListViewFragment> {
    private final Provider<Bus> busProvider;
    private final Provider<DashboardRepo> dashboardRepoProvider;
    private final Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider;

    public DashboardListViewFragment_MembersInjector(Provider<Bus> busProvider, Provider<DashboardRepo> dashboardRepoProvider, Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider) {
        this.busProvider = busProvider;
        this.dashboardRepoProvider = dashboardRepoProvider;
        this.analyticsModuleRepoLoadManagerProvider = analyticsModuleRepoLoadManagerProvider;
    }

    public static MembersInjector<DashboardListViewFragment> create(Provider<Bus> busProvider, Provider<DashboardRepo> dashboardRepoProvider, Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider) {
        return new DashboardListViewFragment_MembersInjector(busProvider, dashboardRepoProvider, analyticsModuleRepoLoadManagerProvider);
    }

    /**
     * Asks every provider again on each call, so whether instances are shared depends on each
     * provider's scope.
     */
    @Override public void injectMembers(DashboardListViewFragment instance) {
        injectBus(instance, busProvider.get());
        injectDashboardRepo(instance, dashboardRepoProvider.get());
        injectAnalyticsModuleRepoLoadManager(instance, analyticsModuleRepoLoadManagerProvider.get());
    }

    public static void injectBus(DashboardListViewFragment instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectDashboardRepo(DashboardListViewFragment instance, DashboardRepo dashboardRepo) {
        instance.dashboardRepo = dashboardRepo;
    }

    /**
     * Sets only the load manager. onResume and the swipe-refresh listener call it to request data.
     */
    public static void injectAnalyticsModuleRepoLoadManager(DashboardListViewFragment instance, AnalyticsModuleRepoLoadManager analyticsModuleRepoLoadManager) {
        instance.analyticsModuleRepoLoadManager = analyticsModuleRepoLoadManager;
    }
}
