/*
 * Wraps one StructuredMessageAction as the "action" kind of template payload, so it can pass
 * through the type-based TemplatePayload mapping. Jackson fills it through the no-argument
 * constructor and the chainable setter, and equality, hashing and the reflective string view all
 * rest on the single action field.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ActionTemplate implements TemplatePayload {
    private StructuredMessageAction action;
    
    public ActionTemplate() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ActionTemplate that = (ActionTemplate) o;
        return Objects.equals(this.action, that.action);
    }

    public StructuredMessageAction getAction() {
        return this.action;
    }

    @Override
    public int hashCode() {
        return Objects.hash(action);
    }

    public ActionTemplate setAction(StructuredMessageAction action) {
        this.action = action;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Must stay equal to the "action" name registered for this class on TemplatePayload, or a
     * written instance would read back as another type.
     */
    @Override
    public String getTemplateType() {
        return "action";
    }
}
