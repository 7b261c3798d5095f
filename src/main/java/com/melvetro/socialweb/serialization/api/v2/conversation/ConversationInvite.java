/*
 * Mutable holder for a conversation invite. It carries identifiers for the company, case, document
 * and inviting agent, an invite type, and Boolean flags with millisecond timestamps for link
 * clicks and authentication. Every setter returns the same instance, so calls can be chained, and
 * unknown JSON properties are ignored when reading. Equality and hashing rest on six identifying
 * fields only.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;
import java.util.UUID;

/**
 * Represents a social conversation invite.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationInvite {

    /**
     * Each Boolean flag is paired with an at-millis timestamp. The class does not keep a flag and
     * its timestamp consistent, so either may be null independently of the other.
     */
    private Boolean authCompleted;
    private Long authCompletedAtMillis;
    private Long caseDisplayId;
    private String companyKey;
    private Long createdAtMillis;
    private Long documentId;
    private UUID id;
    private Boolean inviteLinkClicked;
    private Long inviteLinkClickedAtMillis;
    private Long invitingAgentId;
    private ConversationInviteType type;

    /**
     * Compares id, companyKey, caseDisplayId, type, documentId and invitingAgentId, and ignores
     * the two flags, the two flag timestamps and createdAtMillis. An invite whose link was clicked
     * therefore still equals its unclicked copy. The type field is compared with == because each
     * enum constant is a single instance.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        if (that == null || getClass() != that.getClass()) {
            return false;
        }

        ConversationInvite invite = (ConversationInvite) that;
        return Objects.equals(id, invite.id) &&
            Objects.equals(companyKey, invite.companyKey) &&
            Objects.equals(caseDisplayId, invite.caseDisplayId) &&
            type == invite.type &&
            Objects.equals(documentId, invite.documentId) &&
            Objects.equals(invitingAgentId, invite.invitingAgentId);
    }

    public Boolean getAuthCompleted() {
        return authCompleted;
    }

    public Long getAuthCompletedAtMillis() {
        return authCompletedAtMillis;
    }

    public Long getCaseDisplayId() {
        return caseDisplayId;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public Long getCreatedAtMillis() {
        return createdAtMillis;
    }

    public Long getDocumentId() {
        return documentId;
    }

    public UUID getId() {
        return id;
    }

    public Boolean getInviteLinkClicked() {
        return inviteLinkClicked;
    }

    public Long getInviteLinkClickedAtMillis() {
        return inviteLinkClickedAtMillis;
    }

    public Long getInvitingAgentId() {
        return invitingAgentId;
    }

    public ConversationInviteType getType() {
        return type;
    }

    /**
     * Uses the same six fields as equals, so equal invites share a hash code. The setters mutate
     * these fields, so changing one after the object is stored in a hash-based set or used as a
     * map key changes its hash code, and the object can no longer be found there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, companyKey, caseDisplayId, type, documentId, invitingAgentId);
    }

    /**
     * Stores the value as given, null included, and returns this rather than a copy.
     */
    public ConversationInvite setAuthCompleted(Boolean authCompleted) {
        this.authCompleted = authCompleted;
        return this;
    }

    public ConversationInvite setAuthCompletedAtMillis(Long authCompletedAtMillis) {
        this.authCompletedAtMillis = authCompletedAtMillis;
        return this;
    }

    public ConversationInvite setCaseDisplayId(Long caseDisplayId) {
        this.caseDisplayId = caseDisplayId;
        return this;
    }

    public ConversationInvite setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
        return this;
    }

    public ConversationInvite setCreatedAtMillis(Long createdAtMillis) {
        this.createdAtMillis = createdAtMillis;
        return this;
    }

    public ConversationInvite setDocumentId(Long documentId) {
        this.documentId = documentId;
        return this;
    }

    public ConversationInvite setId(UUID id) {
        this.id = id;
        return this;
    }

    /**
     * The parameter is named linkClicked, but the value is stored in inviteLinkClicked.
     */
    public ConversationInvite setInviteLinkClicked(Boolean linkClicked) {
        this.inviteLinkClicked = linkClicked;
        return this;
    }

    public ConversationInvite setInviteLinkClickedAtMillis(Long linkClickedAtMillis) {
        this.inviteLinkClickedAtMillis = linkClickedAtMillis;
        return this;
    }

    public ConversationInvite setInvitingAgentId(Long invitingAgentId) {
        this.invitingAgentId = invitingAgentId;
        return this;
    }

    public ConversationInvite setType(ConversationInviteType type) {
        this.type = type;
        return this;
    }
}
