/*
 * Holds one structured reply record as a plain mutable bean that Jackson can fill from JSON
 * through the implicit no-argument constructor and the setters. Every field is a boxed type or a
 * String, so a value missing from the input stays null instead of becoming 0 or false. Value
 * semantics cover all nineteen fields: equals and hashCode read the same set of fields, so two
 * snapshots with identical values, nulls included, compare equal and hash alike. Setters can
 * change any of those fields, so an instance changed after it goes into a hash-based collection
 * may no longer be found there.
 */
package com.melvetro.socialweb.serialization.api.v2.structuredrequests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Without ignoreUnknown, Jackson fails on a JSON property that has no matching field; here such
 * properties are dropped, so payloads carrying extra fields still map onto this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StructuredReplySnapshot {

    /**
     * No setter validates or normalizes, so null, empty strings and any numeric value are stored
     * exactly as given.
     */
    private Long              id;
    private String            companyKey;
    private Long              caseID;
    private Long              requestDocumentID;
    private Long              responseDocumentID;
    private Long              senderAuthorID;
    private Long              receiverAuthorID;
    private Long              senderUserID;
    private Long              structuredReplyRequestID;
    /**
     * Three-valued: null (never set or absent from the input) is distinct from false, and equals
     * treats null and false as different.
     */
    private Boolean           deleted;
    private String            state;
    private String            providerCanonicalName;
    private String            providerCanonicalUrl;
    private Integer           providerTypeID;
    private String            requestExternalID;
    private String            responseExternalID;
    private Long              timeRequest;
    private Long              timeResponse;
    /**
     * Kept as an opaque string that is compared, hashed and printed whole, so a large value makes
     * toString output just as long.
     */
    private String            metadata;

    /**
     * Compares the fields one by one in declaration order and returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // StructuredReplySnapshot, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        StructuredReplySnapshot snapshot = (StructuredReplySnapshot) o;

        // Each check is null-safe: two nulls match, a null and a non-null differ, and otherwise
        // the field's own equals decides; id 5 against 5 passes, while null against 5 returns
        // false here.
        if (id != null ? !id.equals(snapshot.id) : snapshot.id != null) return false;
        if (companyKey != null ? !companyKey.equals(snapshot.companyKey) : snapshot.companyKey != null) return false;
        if (caseID != null ? !caseID.equals(snapshot.caseID) : snapshot.caseID != null) return false;
        if (requestDocumentID != null ? !requestDocumentID.equals(snapshot.requestDocumentID) : snapshot.requestDocumentID != null)
            return false;
        if (responseDocumentID != null ? !responseDocumentID.equals(snapshot.responseDocumentID) : snapshot.responseDocumentID != null)
            return false;
        if (senderAuthorID != null ? !senderAuthorID.equals(snapshot.senderAuthorID) : snapshot.senderAuthorID != null)
            return false;
        if (receiverAuthorID != null ? !receiverAuthorID.equals(snapshot.receiverAuthorID) : snapshot.receiverAuthorID != null)
            return false;
        if (senderUserID != null ? !senderUserID.equals(snapshot.senderUserID) : snapshot.senderUserID != null)
            return false;
        if (structuredReplyRequestID != null ? !structuredReplyRequestID.equals(snapshot.structuredReplyRequestID) : snapshot.structuredReplyRequestID != null)
            return false;
        if (deleted != null ? !deleted.equals(snapshot.deleted) : snapshot.deleted != null) return false;
        if (state != null ? !state.equals(snapshot.state) : snapshot.state != null) return false;
        if (providerCanonicalName != null ? !providerCanonicalName.equals(snapshot.providerCanonicalName) : snapshot.providerCanonicalName != null)
            return false;
        if (providerCanonicalUrl != null ? !providerCanonicalUrl.equals(snapshot.providerCanonicalUrl) : snapshot.providerCanonicalUrl != null)
            return false;
        if (providerTypeID != null ? !providerTypeID.equals(snapshot.providerTypeID) : snapshot.providerTypeID != null)
            return false;
        if (requestExternalID != null ? !requestExternalID.equals(snapshot.requestExternalID) : snapshot.requestExternalID != null)
            return false;
        if (responseExternalID != null ? !responseExternalID.equals(snapshot.responseExternalID) : snapshot.responseExternalID != null)
            return false;
        // Long.equals compares values, so two separately boxed timestamps such as 1000L match even
        // when they are different objects.
        if (timeRequest != null ? !timeRequest.equals(snapshot.timeRequest) : snapshot.timeRequest != null) return false;
        if (timeResponse != null ? !timeResponse.equals(snapshot.timeResponse) : snapshot.timeResponse != null) return false;
        // The last comparison is returned directly, so reaching this line means all eighteen
        // earlier fields already matched.
        return metadata != null ? metadata.equals(snapshot.metadata) : snapshot.metadata == null;
    }

    public Long getCaseID() {
        return caseID;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public Long getId() {
        return id;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getProviderCanonicalName() {
        return providerCanonicalName;
    }

    public String getProviderCanonicalUrl() {
        return providerCanonicalUrl;
    }

    public Integer getProviderTypeID() {
        return providerTypeID;
    }

    public Long getReceiverAuthorID() {
        return receiverAuthorID;
    }

    public Long getRequestDocumentID() {
        return requestDocumentID;
    }

    public String getRequestExternalID() {
        return requestExternalID;
    }

    public Long getResponseDocumentID() {
        return responseDocumentID;
    }

    public String getResponseExternalID() {
        return responseExternalID;
    }

    public Long getSenderAuthorID() {
        return senderAuthorID;
    }

    public Long getSenderUserID() {
        return senderUserID;
    }

    public String getState() {
        return state;
    }

    public Long getStructuredReplyRequestID() {
        return structuredReplyRequestID;
    }

    public Long getTimeRequest() {
        return timeRequest;
    }

    public Long getTimeResponse() {
        return timeResponse;
    }

    /**
     * Combines the same nineteen fields that equals compares, which keeps equal snapshots hashing
     * alike; starting with companyKey instead of id changes only the resulting number, not that
     * consistency.
     */
    @Override
    public int hashCode() {
        // A null field adds 0, so a snapshot with every field null hashes to 0, and one with only
        // metadata set hashes to metadata.hashCode().
        int result = companyKey != null ? companyKey.hashCode() : 0;
        // Multiplying by 31 before adding makes the result depend on field order, so swapping two
        // values usually changes the hash; int overflow simply wraps around.
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (caseID != null ? caseID.hashCode() : 0);
        result = 31 * result + (requestDocumentID != null ? requestDocumentID.hashCode() : 0);
        result = 31 * result + (responseDocumentID != null ? responseDocumentID.hashCode() : 0);
        result = 31 * result + (senderAuthorID != null ? senderAuthorID.hashCode() : 0);
        result = 31 * result + (receiverAuthorID != null ? receiverAuthorID.hashCode() : 0);
        result = 31 * result + (senderUserID != null ? senderUserID.hashCode() : 0);
        result = 31 * result + (structuredReplyRequestID != null ? structuredReplyRequestID.hashCode() : 0);
        result = 31 * result + (deleted != null ? deleted.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (providerCanonicalName != null ? providerCanonicalName.hashCode() : 0);
        result = 31 * result + (providerCanonicalUrl != null ? providerCanonicalUrl.hashCode() : 0);
        result = 31 * result + (providerTypeID != null ? providerTypeID.hashCode() : 0);
        result = 31 * result + (requestExternalID != null ? requestExternalID.hashCode() : 0);
        result = 31 * result + (responseExternalID != null ? responseExternalID.hashCode() : 0);
        result = 31 * result + (timeRequest != null ? timeRequest.hashCode() : 0);
        result = 31 * result + (timeResponse != null ? timeResponse.hashCode() : 0);
        result = 31 * result + (metadata != null ? metadata.hashCode() : 0);
        return result;
    }

    /**
     * Setters assign without checks and return void, so calls cannot be chained, and each
     * assignment changes what equals and hashCode see.
     */
    public void setCaseID(Long caseID) {
        this.caseID = caseID;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setProviderCanonicalName(String providerCanonicalName) {
        this.providerCanonicalName = providerCanonicalName;
    }

    public void setProviderCanonicalUrl(String providerCanonicalUrl) {
        this.providerCanonicalUrl = providerCanonicalUrl;
    }

    public void setProviderTypeID(Integer providerTypeID) {
        this.providerTypeID = providerTypeID;
    }

    public void setReceiverAuthorID(Long receiverAuthorID) {
        this.receiverAuthorID = receiverAuthorID;
    }

    public void setRequestDocumentID(Long requestDocumentID) {
        this.requestDocumentID = requestDocumentID;
    }

    public void setRequestExternalID(String requestExternalID) {
        this.requestExternalID = requestExternalID;
    }

    public void setResponseDocumentID(Long responseDocumentID) {
        this.responseDocumentID = responseDocumentID;
    }

    public void setResponseExternalID(String responseExternalID) {
        this.responseExternalID = responseExternalID;
    }

    public void setSenderAuthorID(Long senderAuthorID) {
        this.senderAuthorID = senderAuthorID;
    }

    public void setSenderUserID(Long senderUserID) {
        this.senderUserID = senderUserID;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStructuredReplyRequestID(Long structuredReplyRequestID) {
        this.structuredReplyRequestID = structuredReplyRequestID;
    }

    public void setTimeRequest(Long timeRequest) {
        this.timeRequest = timeRequest;
    }

    public void setTimeResponse(Long timeResponse) {
        this.timeResponse = timeResponse;
    }

    /**
     * String fields are wrapped in single quotes and the others are not; a null String prints as
     * 'null', which looks the same as the literal text null.
     */
    @Override
    public String toString() {
        return "StructuredReplySnapshot{" +
            "id=" + id +
            ", companyKey='" + companyKey + '\'' +
            ", caseID=" + caseID +
            ", requestDocumentID=" + requestDocumentID +
            ", responseDocumentID=" + responseDocumentID +
            ", senderAuthorID=" + senderAuthorID +
            ", receiverAuthorID=" + receiverAuthorID +
            ", senderUserID=" + senderUserID +
            ", structuredReplyRequestID=" + structuredReplyRequestID +
            ", deleted=" + deleted +
            ", state='" + state + '\'' +
            ", providerCanonicalName='" + providerCanonicalName + '\'' +
            ", providerCanonicalUrl='" + providerCanonicalUrl + '\'' +
            ", providerTypeID=" + providerTypeID +
            ", requestExternalID='" + requestExternalID + '\'' +
            ", responseExternalID='" + responseExternalID + '\'' +
            ", timeRequest=" + timeRequest +
            ", timeResponse=" + timeResponse +
            ", metadata='" + metadata + '\'' +
            '}';
    }
}
