/*
 * Holds a style string that a form can inject, together with a switch saying whether it is
 * enabled. Both values take part in equality, hashing and toString, and the setters return this
 * object for chaining.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormInjectableStyle {
    /**
     * Defaults to false, so a style that is present is still off unless the JSON sets "enabled".
     */
    private boolean enabled;
    /**
     * Kept as an opaque string. Nothing here parses or checks it, and it may be null when absent.
     */
    private String injectableStyle;

    //region Equals/HashCode
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FormInjectableStyle that = (FormInjectableStyle) o;
        // Compares both the flag and the text, so the same style counts as different when it is
        // enabled versus disabled.
        return enabled == that.enabled && Objects.equals(injectableStyle, that.injectableStyle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, injectableStyle);
    }
    //endregion

    //region Getters
    public String getInjectableStyle() {
        return injectableStyle;
    }

    public boolean isEnabled() {
        return enabled;
    }
    //endregion

    //region Setters
    public FormInjectableStyle setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public FormInjectableStyle setInjectableStyle(String injectableStyle) {
        this.injectableStyle = injectableStyle;
        return this;
    }
    //endregion

    //region ToString
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("enabled", enabled)
                .add("injectableStyle", injectableStyle)
                .toString();
    }
    //endregion
}
