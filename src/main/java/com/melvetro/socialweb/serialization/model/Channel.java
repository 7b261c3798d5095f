/*
 * Identifies a channel by network, network instance and an optional external id, and carries a
 * list of ChannelFilter entries. The narrower constructors delegate to the four-argument one,
 * which stores the values as given. The two-argument form installs a single match-all filter,
 * while the three-argument form leaves filters null. Equality and hashing cover all four fields,
 * so the choice of constructor affects equality.
 */
package com.melvetro.socialweb.serialization.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Channel {
    private String network;
    private String networkInstance;
    private String externalId;
    /**
     * May be null. When it comes from the two-argument constructor, it is an immutable Guava list
     * that throws on add or remove.
     */
    private List<ChannelFilter> filters;

    /**
     * Leaves all fields null, filters included.
     */
    public Channel() {
    }

    /**
     * filters is set from ImmutableList.of given a new MatchAllChannelFilter, whose matches always returns
     * true.
     */
    public Channel(String network, String networkInstance) {
        this(network, networkInstance, null, ImmutableList.of(new MatchAllChannelFilter()));
    }

    public Channel(String network, String networkInstance, String externalId) {
        // Passes null for filters, so new Channel(n, i, null) differs from new Channel(n, i),
        // which holds a match-all list.
        this(network, networkInstance, externalId, null);
    }

    public Channel(String network, String networkInstance, String externalId, List<ChannelFilter> filters) {
        this.network = network;
        this.networkInstance = networkInstance;
        this.externalId = externalId;
        this.filters = filters;
    }

    public String getExternalId() {
        return externalId;
    }

    public List<ChannelFilter> getFilters() {
        return filters;
    }

    public String getNetwork() {
        return network;
    }

    public String getNetworkInstance() {
        return networkInstance;
    }

    public void setExternalId(String external_id) {
        this.externalId = external_id;
    }

    public void setFilters(List<ChannelFilter> filters) {
        this.filters = filters;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setNetworkInstance(String network_instance) {
        this.networkInstance = network_instance;
    }

    @Override
    public String toString() {
        // Wraps filters in quotes like the string fields, printing the list's own toString inside
        // them.
        return "Channel{" +
                "network='" + network + '\'' +
                ", networkInstance='" + networkInstance + '\'' +
                ", externalId='" + externalId + '\'' +
                ", filters='" + filters + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Channel channel = (Channel) o;
        // Lists compare element by element. Two channels built with the two-argument constructor
        // are equal, because any two MatchAllChannelFilter instances are equal.
        return Objects.equals(network, channel.network)
                && Objects.equals(networkInstance, channel.networkInstance)
                && Objects.equals(externalId, channel.externalId)
                && Objects.equals(filters, channel.filters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(network, networkInstance, externalId, filters);
    }

}
