/*
 * Sets the three injected fields of AgentPerformanceWidgetDetailFragment from Dagger providers.
 * The constructor, or the static create factory, stores one provider each for the bus, the
 * dashboard repo and Picasso. injectMembers asks each provider for an instance on every call and
 * assigns them in the order bus, repo, Picasso. The static inject methods assign one field
 * directly, which is possible because those fields are package-visible and this class sits in the
 * fragment's package.
 */
package com.melvetro.socialwebanalytics.fragments;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class AgentPerformanceWidgetDetailFragment_MembersInjector implements MembersInjector<AgentPerformanceWidgetDetailFragment> {
    private final Provider<Bus> busProvider;
    private final Provider<DashboardRepo> dashboardRepoProvider;
    private final Provider<Picasso> picassoProvider;

    public AgentPerformanceWidgetDetailFragment_MembersInjector(Provider<Bus> busProvider,
                                                                Provider<DashboardRepo> dashboardRepoProvider,
                                                                Provider<Picasso> picassoProvider
    ) {
        this.busProvider = busProvider;
        this.dashboardRepoProvider = dashboardRepoProvider;
        this.picassoProvider = picassoProvider;
    }

    public static MembersInjector<AgentPerformanceWidgetDetailFragment> create(
            Provider<Bus> busProvider,
            Provider<DashboardRepo> dashboardRepoProvider,
            Provider<Picasso> picassoProvider) {
        return new AgentPerformanceWidgetDetailFragment_MembersInjector(
                busProvider,
                dashboardRepoProvider,
                picassoProvider
        );
    }

    /**
     * Each call asks the providers again, so whether the fragment gets shared or fresh instances
     * depends on how each provider is scoped.
     */
    @Override
    public void injectMembers(AgentPerformanceWidgetDetailFragment instance) {
        injectBus(instance, busProvider.get());
        injectDashboardRepo(instance, dashboardRepoProvider.get());
        injectPicasso(instance, picassoProvider.get());
    }

    /**
     * Writes the field directly and needs no provider, so it can set a single dependency on its
     * own.
     */
    public static void injectBus(AgentPerformanceWidgetDetailFragment instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectDashboardRepo(AgentPerformanceWidgetDetailFragment instance, DashboardRepo dashboardRepo) {
        instance.dashboardRepo = dashboardRepo;
    }

    public static void injectPicasso(AgentPerformanceWidgetDetailFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
