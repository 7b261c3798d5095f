/*
 * Carries a form definition, a response and the surrounding request details (network, instance,
 * company, user, signature and exported key) as one JSON-bound bean. Every field is a plain
 * property with a getter and a setter and no validation, so any of them may be null after
 * deserialization. Jackson ignores unknown properties rather than failing. Equality, hashing and
 * the string form cover all eight fields, so two contexts match only when their nested form data
 * and response match as well.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.forms.answers.FormResponse;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormContext {
    private String companyKey;
    private String contextIdSignature;
    private String exportedPublicKey;
    private FormData formData;
    private FormResponse formResponse;
    private String network;
    private String networkInstance;
    private String requestingUserId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FormContext that = (FormContext) o;
        // Any single mismatching field makes the condition true and the ternary return false; only
        // when all eight compare equal does it return true. The || chain stops at the first
        // mismatch, and the nested formData comparison runs first.
        return !Objects.equals(formData, that.formData)
        || !Objects.equals(formResponse, that.formResponse)
        || !Objects.equals(network, that.network)
        || !Objects.equals(networkInstance, that.networkInstance)
        || !Objects.equals(exportedPublicKey, that.exportedPublicKey)
        || !Objects.equals(companyKey, that.companyKey)
        || !Objects.equals(contextIdSignature, that.contextIdSignature)
        || !Objects.equals(requestingUserId, that.requestingUserId) ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so contexts that are equal also hash
        // alike.
        return Objects.hash(formData, formResponse, network, networkInstance, exportedPublicKey,
                companyKey, contextIdSignature, requestingUserId);
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public String getContextIdSignature() {
        return contextIdSignature;
    }

    public String getExportedPublicKey() {
        return exportedPublicKey;
    }

    public FormData getFormData() {
        return formData;
    }

    public FormResponse getFormResponse() {
        return formResponse;
    }

    public String getNetwork() {
        return network;
    }

    public String getNetworkInstance() {
        return networkInstance;
    }

    public String getRequestingUserId() {
        return requestingUserId;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public void setContextIdSignature(String contextIdSignature) {
        this.contextIdSignature = contextIdSignature;
    }

    public void setExportedPublicKey(String exportedPublicKey) {
        this.exportedPublicKey = exportedPublicKey;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public void setFormResponse(FormResponse formResponse) {
        this.formResponse = formResponse;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setNetworkInstance(String networkInstance) {
        this.networkInstance = networkInstance;
    }

    public void setRequestingUserId(String requestingUserId) {
        this.requestingUserId = requestingUserId;
    }

    @Override
    public String toString() {
        // Prints the fields in the same order as hashCode, with any null field shown as null.
        return MoreObjects.toStringHelper(this)
                .add("formData", formData)
                .add("formResponse", formResponse)
                .add("network", network)
                .add("networkInstance", networkInstance)
                .add("exportedPublicKey", exportedPublicKey)
                .add("companyKey", companyKey)
                .add("contextIdSignature", contextIdSignature)
                .add("requestingUserId", requestingUserId)
                .toString();
    }
}
