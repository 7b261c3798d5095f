/*
 * JSON bean describing one provider instance: its type, instance identifier, display name, icon,
 * capabilities and custom attributes. Unknown properties in the input are skipped on read.
 * Equality and hashing use only providerType and providerInstance. Two objects that differ in
 * display name, icon or collections are equal and collide as map keys or set members.
 */
package com.melvetro.socialweb.serialization.api.v2.provider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.murdoch.model.Capability;

import java.util.Collection;

/**
 * Lets input carry fields this class does not define without making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Provider {

    private Collection<Capability> capabilities;
    private Collection<CustomAttribute> customAttributes;
    private String displayName;
    private String providerFavIcon;
    private String providerInstance;
    private ProviderType providerType;

    /**
     * The exact-class test means an instance of a subclass is never equal to a plain Provider,
     * even with the same type and instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final Provider provider = (Provider) o;

        // Null-safe: two null instance strings count as equal, a null and a non-null one do not.
        if (providerInstance != null ? !providerInstance.equals(provider.providerInstance)
                : provider.providerInstance != null)
            return false;
        if (providerType != null ? !providerType.equals(provider.providerType) : provider.providerType != null)
            return false;

        return true;
    }

    /**
     * Returns the stored collection itself, so changes made through it alter this Provider.
     */
    public Collection<Capability> getCapabilities() {
        return capabilities;
    }

    public Collection<CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProviderFavIcon() {
        return providerFavIcon;
    }

    public String getProviderInstance() {
        return providerInstance;
    }

    public ProviderType getProviderType() {
        return providerType;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. The result is 31 × type hash + instance hash, with a
        // null field contributing 0, so a Provider with both fields null hashes to 0. Enum hash
        // codes are identity-based, so the value differs between JVM runs and should not be
        // stored.
        int result = providerType != null ? providerType.hashCode() : 0;
        result = 31 * result + (providerInstance != null ? providerInstance.hashCode() : 0);
        return result;
    }

    public void setCapabilities(Collection<Capability> capabilities) {
        this.capabilities = capabilities;
    }

    public void setCustomAttributes(final Collection<CustomAttribute> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setProviderFavIcon(String providerFavIcon) {
        this.providerFavIcon = providerFavIcon;
    }

    public void setProviderInstance(String providerInstance) {
        this.providerInstance = providerInstance;
    }

    public void setProviderType(ProviderType providerType) {
        this.providerType = providerType;
    }
}
