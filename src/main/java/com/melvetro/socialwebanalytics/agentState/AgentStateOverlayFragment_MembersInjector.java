/*
 * Fills the agentStateRepo and bus fields of an already-created AgentStateOverlayFragment from
 * providers. injectMembers sets the repo first and then the bus, the reverse of the fragment
 * injector beside it. The static setters write the fields directly, so both fields must be visible
 * from this package.
 */
package com.melvetro.socialwebanalytics.agentState;

import dagger.MembersInjector;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AgentStateOverlayFragment_MembersInjector implements MembersInjector<AgentStateOverlayFragment> {
    private final Provider<AgentStateRepo> agentStateRepoProvider;
    private final Provider<Bus> busProvider;

    public AgentStateOverlayFragment_MembersInjector(Provider<AgentStateRepo> agentStateRepoProvider, Provider<Bus> busProvider) {
        this.agentStateRepoProvider = agentStateRepoProvider;
        this.busProvider = busProvider;
    }

    /**
     * Returns the injector typed as MembersInjector so callers depend only on that interface.
     */
    public static MembersInjector<AgentStateOverlayFragment> create(Provider<AgentStateRepo> agentStateRepoProvider, Provider<Bus> busProvider) {
        return new AgentStateOverlayFragment_MembersInjector(agentStateRepoProvider, busProvider);
    }

    /**
     * Each call asks both providers again, so a provider that builds new objects gives each
     * overlay its own instance.
     */
    public void injectMembers(AgentStateOverlayFragment instance) {
        injectAgentStateRepo(instance, agentStateRepoProvider.get());
        injectBus(instance, busProvider.get());
    }

    /**
     * Static so one field can be set from a value already in hand; it assigns without any null
     * check.
     */
    public static void injectAgentStateRepo(AgentStateOverlayFragment instance, AgentStateRepo agentStateRepo) {
        instance.agentStateRepo = agentStateRepo;
    }

    /**
     * Writes the bus field directly; it is independent of the repo setter and can be called alone.
     */
    public static void injectBus(AgentStateOverlayFragment instance, Bus bus) {
        instance.bus = bus;
    }
}
