/*
 * Audit record with final fields for a help request on a case: the company, the case, the
 * requesting agent, the request time and comment, the smart view ids that matched, the experts
 * available at that moment, the status, the expert's response and any later agent response.
 * Jackson builds it through the private annotated constructor, which runs six values through
 * ValueCopier.copy, stores the rest as given, and rejects a PENDING status paired with a
 * subsequent response. Equality, hashing and toString all cover the same eleven fields.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melvetro.socialweb.serialization.api.v2.conversation.Agent;
import com.melvetro.socialweb.serialization.model.Case;
import com.melvetro.socialweb.serialization.model.Company;

import common.ValueCopier;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpertHelpRequest {
    private final Company company;
    private final Long helpRequestId;
    private final Case caze;
    /**
     * Stored as passed in rather than through ValueCopier, so the getter returns that same Set
     * object and later changes to it show here; the same holds for the experts set.
     */
    private final Set<Long> matchingSmartViewIds;
    private final Agent agentRequestingHelp;
    private final Long helpRequestedTime;
    private final String helpRequesterComment;
    private final Set<Long> expertsAvailableToHelpAtTimeOfRequest;
    private final ExpertHelpStatus helpRequestStatus;

    private final ExpertHelpResponse expertResponse;
    private final AgentResponseAfterExpertHelp subsequentResponse;

    /**
     * Jackson matches each argument to the JSON property of the same name; absent properties
     * arrive as null, so any field, including helpRequestStatus, may be null.
     */
    @JsonCreator
    private ExpertHelpRequest(@JsonProperty("company") Company company,
                              @JsonProperty("helpRequestId") Long helpRequestId,
                              @JsonProperty("caze") Case caze,
                              @JsonProperty("matchingSmartViewIds") Set<Long> matchingSmartViewIds,
                              @JsonProperty("agentRequestingHelp") Agent agentRequestingHelp,
                              @JsonProperty("helpRequestedTime") Long helpRequestedTime,
                              @JsonProperty("helpRequesterComment") String helpRequesterComment,
                              @JsonProperty("expertsAvailableToHelpAtTimeOfRequest") Set<Long> expertsAvailableToHelpAtTimeOfRequest,
                              @JsonProperty("helpRequestStatus") ExpertHelpStatus helpRequestStatus,
                              @JsonProperty("expertResponse") ExpertHelpResponse expertResponse,
                              @JsonProperty("subsequentResponse") AgentResponseAfterExpertHelp subsequentResponse) throws IOException {
        // Six of the eleven arguments go through ValueCopier.copy: company, helpRequestId, caze,
        // agentRequestingHelp, helpRequestedTime and helpRequestStatus; the two sets, the comment
        // and the two responses are assigned directly.
        this.company = ValueCopier.copy(company);
        this.helpRequestId = ValueCopier.copy(helpRequestId);
        this.caze = ValueCopier.copy(caze);
        this.matchingSmartViewIds = matchingSmartViewIds;
        this.agentRequestingHelp = ValueCopier.copy(agentRequestingHelp);
        this.helpRequestedTime = ValueCopier.copy(helpRequestedTime);
        this.helpRequesterComment = helpRequesterComment;
        this.expertsAvailableToHelpAtTimeOfRequest = expertsAvailableToHelpAtTimeOfRequest;
        this.helpRequestStatus = ValueCopier.copy(helpRequestStatus);
        this.expertResponse = expertResponse;
        // Status PENDING with a non-null subsequentResponse throws; PENDING with null passes, and
        // any other status, or a null status, passes with or without one. Throwing from the
        // constructor means no object is produced, so deserializing such JSON fails.
        if (helpRequestStatus == ExpertHelpStatus.PENDING && subsequentResponse != null) {
            throw new IOException("When help request state is pending, cannot possibly have a subsequent response.");
        }
        // Assigned only after the check, so every constructed instance satisfies it.
        this.subsequentResponse = subsequentResponse;
    }

    /**
     * The builder constructor is package-private, so outside the package this is how to get a
     * builder.
     */
    public static ExpertHelpRequestBuilder builder() {
        return new ExpertHelpRequestBuilder();
    }

    public Agent getAgentRequestingHelp() {
        return agentRequestingHelp;
    }

    public Case getCaze() {
        return caze;
    }

    public Company getCompany() {
        return company;
    }

    public ExpertHelpResponse getExpertResponse() {
        return expertResponse;
    }

    public Set<Long> getExpertsAvailableToHelpAtTimeOfRequest() {
        return expertsAvailableToHelpAtTimeOfRequest;
    }

    public Long getHelpRequestId() {
        return helpRequestId;
    }

    public ExpertHelpStatus getHelpRequestStatus() {
        return helpRequestStatus;
    }

    public Long getHelpRequestedTime() {
        return helpRequestedTime;
    }

    public String getHelpRequesterComment() {
        return helpRequesterComment;
    }

    public Set<Long> getMatchingSmartViewIds() {
        return matchingSmartViewIds;
    }

    public AgentResponseAfterExpertHelp getSubsequentResponse() {
        return subsequentResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also rejects null; with only a private constructor, subclasses can exist only
        // as classes nested here.
        if (!(o instanceof ExpertHelpRequest)) {
            return false;
        }
        ExpertHelpRequest other = (ExpertHelpRequest) o;
        // The two Set fields compare by contents under the Set contract, so sets holding the same
        // ids are equal even if their implementations or orders differ.
        return Objects.equals(company, other.company)
                && Objects.equals(helpRequestId, other.helpRequestId)
                && Objects.equals(caze, other.caze)
                && Objects.equals(matchingSmartViewIds, other.matchingSmartViewIds)
                && Objects.equals(agentRequestingHelp, other.agentRequestingHelp)
                && Objects.equals(helpRequestedTime, other.helpRequestedTime)
                && Objects.equals(helpRequesterComment, other.helpRequesterComment)
                && Objects.equals(expertsAvailableToHelpAtTimeOfRequest, other.expertsAvailableToHelpAtTimeOfRequest)
                && Objects.equals(helpRequestStatus, other.helpRequestStatus)
                && Objects.equals(expertResponse, other.expertResponse)
                && Objects.equals(subsequentResponse, other.subsequentResponse);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal requests hash alike; a
        // Set's hashCode is the sum of its element hashes, so it does not depend on iteration
        // order.
        return Objects.hash(company, helpRequestId, caze, matchingSmartViewIds, agentRequestingHelp, helpRequestedTime,
                helpRequesterComment, expertsAvailableToHelpAtTimeOfRequest, helpRequestStatus, expertResponse,
                subsequentResponse);
    }

    @Override
    public String toString() {
        // Uses getName, unlike the builder's toString below, so the output has no "class " prefix.
        return getClass().getName() + "(company=" + company + ", helpRequestId=" + helpRequestId + ", caze=" + caze
                + ", matchingSmartViewIds=" + matchingSmartViewIds + ", agentRequestingHelp=" + agentRequestingHelp
                + ", helpRequestedTime=" + helpRequestedTime + ", helpRequesterComment=" + helpRequesterComment
                + ", expertsAvailableToHelpAtTimeOfRequest=" + expertsAvailableToHelpAtTimeOfRequest
                + ", helpRequestStatus=" + helpRequestStatus + ", expertResponse=" + expertResponse
                + ", subsequentResponse=" + subsequentResponse + ")";
    }

    /**
     * Mirrors the eleven fields of the outer class as mutable fields.
     */
    public static class ExpertHelpRequestBuilder {
        private Company company;
        private Long helpRequestId;
        private Case caze;
        private Set<Long> matchingSmartViewIds;
        private Agent agentRequestingHelp;
        private Long helpRequestedTime;
        private String helpRequesterComment;
        private Set<Long> expertsAvailableToHelpAtTimeOfRequest;
        private ExpertHelpStatus helpRequestStatus;
        private ExpertHelpResponse expertResponse;
        private AgentResponseAfterExpertHelp subsequentResponse;

        ExpertHelpRequestBuilder() {
        }

        @Override
        public String toString() {
            // String.valueOf on a Class adds a "class " prefix, unlike getName, e.g. "class
            // com.melvetro.socialweb.serialization.audit.interaction.ExpertHelpRequest$ExpertHelpRequestBuilder(company=null,
            // ...)".
            return String.valueOf(ExpertHelpRequestBuilder.class) + "(company=" + company + ", helpRequestId="
                    + helpRequestId + ", caze=" + caze + ", matchingSmartViewIds=" + matchingSmartViewIds
                    + ", agentRequestingHelp=" + agentRequestingHelp + ", helpRequestedTime=" + helpRequestedTime
                    + ", helpRequesterComment=" + helpRequesterComment + ", expertsAvailableToHelpAtTimeOfRequest="
                    + expertsAvailableToHelpAtTimeOfRequest + ", helpRequestStatus=" + helpRequestStatus
                    + ", expertResponse=" + expertResponse + ", subsequentResponse=" + subsequentResponse + ")";
        }
    }
}
