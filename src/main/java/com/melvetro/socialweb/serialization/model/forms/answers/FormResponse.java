/*
 * A submitted form: answers keyed by string together with the optional form definition they were
 * given for. Each map value is deserialized through FormFieldAnswer's type property, so one
 * response can mix answer kinds and unknown ones. Equality and hashing cover both the answers and
 * the form.
 */
package com.melvetro.socialweb.serialization.model.forms.answers;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.forms.FormData;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormResponse {
    /**
     * Not marked nullable, but it is still null when the JSON has no "answers" property. Callers
     * iterating it should check first.
     */
    private Map<String, FormFieldAnswer> answers;
    /**
     * May be absent, in which case the answers cannot be matched back to their field settings from
     * this object alone.
     */
    @Nullable
    private FormData requestedForm;

    //region Equals/Hashcode
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FormResponse that = (FormResponse) o;
        // Map equality relies on each answer's equals. UnknownFormFieldAnswer does not override
        // it, so two responses holding unknown answers compare unequal unless they share the very
        // same instances.
        return Objects.equals(answers, that.answers) && Objects.equals(requestedForm, that.requestedForm);
    }

    @Override
    public int hashCode() {
        return Objects.hash(answers, requestedForm);
    }
    //endregion

    //region Getters
    public Map<String, FormFieldAnswer> getAnswers() {
        return answers;
    }

    @Nullable
    public FormData getRequestedForm() {
        return requestedForm;
    }
    //endregion

    //region Setters
    public FormResponse setAnswers(Map<String, FormFieldAnswer> answers) {
        this.answers = answers;
        return this;
    }

    public FormResponse setRequestedForm(@Nullable FormData requestedForm) {
        this.requestedForm = requestedForm;
        return this;
    }
    //endregion

    //region ToString
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("answers", answers)
                .add("requestedForm", requestedForm)
                .toString();
    }
    //endregion
}
