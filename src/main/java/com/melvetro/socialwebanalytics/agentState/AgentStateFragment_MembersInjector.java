/*
 * Fills the bus and agentStateRepo fields of an already-created AgentStateFragment from providers.
 * injectMembers sets the bus first and then the repo. The static setters assign the fields
 * directly, so both fields must be visible from this package.
 */
package com.melvetro.socialwebanalytics.agentState;

import dagger.MembersInjector;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AgentStateFragment_MembersInjector implements MembersInjector<AgentStateFragment> {
    private final Provider<Bus> busProvider;
    private final Provider<AgentStateRepo> agentStateRepoProvider;

    public AgentStateFragment_MembersInjector(Provider<Bus> busProvider, Provider<AgentStateRepo> agentStateRepoProvider) {
        this.busProvider = busProvider;
        this.agentStateRepoProvider = agentStateRepoProvider;
    }

    /**
     * Returns the injector typed as MembersInjector so callers depend only on that interface.
     */
    public static MembersInjector<AgentStateFragment> create(Provider<Bus> busProvider, Provider<AgentStateRepo> agentStateRepoProvider) {
        return new AgentStateFragment_MembersInjector(busProvider, agentStateRepoProvider);
    }

    /**
     * Each call asks both providers again, so whether two fragments share a bus or repo depends on
     * the providers.
     */
    public void injectMembers(AgentStateFragment instance) {
        injectBus(instance, busProvider.get());
        injectAgentStateRepo(instance, agentStateRepoProvider.get());
    }

    /**
     * Static so a single field can be set from a value already in hand without building an
     * injector.
     */
    public static void injectBus(AgentStateFragment instance, Bus bus) {
        instance.bus = bus;
    }

    /**
     * Plain field assignment with no null check; the fragment receives whatever the provider gave.
     */
    public static void injectAgentStateRepo(AgentStateFragment instance, AgentStateRepo agentStateRepo) {
        instance.agentStateRepo = agentStateRepo;
    }
}
