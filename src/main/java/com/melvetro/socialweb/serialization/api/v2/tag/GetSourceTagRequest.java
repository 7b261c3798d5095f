/*
 * Mutable bean naming a source tag by name and hierarchy within a network and network instance.
 * Its getter spelling `getNetworkinstance` gives the JSON property "networkinstance" in all
 * lowercase, not the camel-case form other beans use. With no `equals` override, instances compare
 * by identity.
 */
package com.melvetro.socialweb.serialization.api.v2.tag;

public class GetSourceTagRequest {

    private String internalHierarchy;
    private String name;
    private String network;
    private String networkinstance;

    public String getInternalHierarchy() {
        return internalHierarchy;
    }

    public String getName() {
        return name;
    }

    public String getNetwork() {
        return network;
    }

    public String getNetworkinstance() {
        return networkinstance;
    }

    public void setInternalHierarchy(final String internalHierarchy) {
        this.internalHierarchy = internalHierarchy;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setNetwork(final String network) {
        this.network = network;
    }

    public void setNetworkinstance(final String networkinstance) {
        this.networkinstance = networkinstance;
    }
}
