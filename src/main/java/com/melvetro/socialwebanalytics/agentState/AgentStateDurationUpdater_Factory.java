/*
 * Supplies AgentStateDurationUpdater instances from an application-context provider and a Bus
 * provider. Each get call pulls fresh values from both providers and builds a new instance, so
 * this factory caches nothing.
 */
package com.melvetro.socialwebanalytics.agentState;

import android.content.Context;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AgentStateDurationUpdater_Factory implements Provider {
    private final Provider<Context> appContextProvider;
    private final Provider<Bus> busProvider;

    public AgentStateDurationUpdater_Factory(Provider<Context> appContextProvider, Provider<Bus> busProvider) {
        this.appContextProvider = appContextProvider;
        this.busProvider = busProvider;
    }

    /**
     * Static entry point that wraps the two providers in a new factory.
     */
    public static AgentStateDurationUpdater_Factory create(Provider<Context> appContextProvider, Provider<Bus> busProvider) {
        return new AgentStateDurationUpdater_Factory(appContextProvider, busProvider);
    }

    /**
     * Builds an instance directly from ready values, without going through any provider.
     */
    public static AgentStateDurationUpdater newInstance(Context context, Bus bus) {
        return new AgentStateDurationUpdater(context, bus);
    }

    @Override
    public AgentStateDurationUpdater get() {
        // Asks the context provider first and then the bus provider, then passes both to
        // newInstance.
        return newInstance(appContextProvider.get(), busProvider.get());
    }
}
