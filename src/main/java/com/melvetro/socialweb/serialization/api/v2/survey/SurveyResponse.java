/*
 * Mutable Jackson-mapped bean holding one survey response: who it belongs to, the related case,
 * the prompt sent, the customer's text and numeric score, and separate timestamps for creation,
 * text update, score update and overall update. Jackson builds it through the implicit no-arg
 * constructor and the setters, and it turns the status and type strings into enum constants
 * through the nested `fromString` creators. Those creators never throw on an unrecognised value;
 * they fall back to UNKNOWN. `equals`, `hashCode` and `toString` all cover the same 18 fields, so
 * any field added later has to be added to all three.
 */
package com.melvetro.socialweb.serialization.api.v2.survey;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.Case;

import java.util.Objects;

/**
 * Unknown JSON properties are skipped, so a payload carrying extra fields still deserializes
 * instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveyResponse {
    /** Identifies the customer. */
    private String companyKey;
    /** Additional information about the case. */
    private Case caze;
    /** When the SurveyResponse was initially created. */
    private Long createdEpochMillis;
    private String fromExternalId;
    /** The unique id for a response. */
    private String id;
    private Long lswId;
    /** The network, e.g. twitter. */
    private String network;
    /** The networkinstance, e.g. twitter-1. */
    private String networkInstance;
    /** Prompt message sent to the customer. */
    private String promptMessage;
    /** The survey response message from the customer. */
    private String responseText;
    /** Last update of the response text. */
    private Long responseTextUpdatedEpochMillis;
    /** The number the customer responded with, e.g. an NPS score. */
    private Double score;
    /** Last update of the score. */
    private Long scoreUpdatedEpochMillis;
    /** The current SurveyResponse status.*/
    private SurveyStatus surveyStatus;
    /** The SurveyResponse type. */
    private SurveyType surveyType;
    private String toExternalId;
    /** When the SurveyResponse was last updated. */
    private Long updatedEpochMillis;
    /** Contains context information around the original sent request to the customer. */
    private SurveyRequestCaseSnapshot requestCaseSnapshot;

    /**
     * Delivery state of the survey. Unlike the other fields, it always comes out of JSON as a
     * constant and never as an error.
     */
    public enum SurveyStatus {
        SENDING_FAILURE, SENT, RESPONDED, UNKNOWN;

        /**
         * Jackson passes the raw JSON string to this creator. The loop compares it with each
         * constant name ignoring case, so "responded" and "RESPONDED" both give RESPONDED.
         */
        @JsonCreator
        static SurveyStatus fromString(String status) {
            for (SurveyStatus value : values()) {
                if (value.name().equalsIgnoreCase(status)) {
                    return value;
                }
            }
            // Anything with no match ends here, including null (because `equalsIgnoreCase(null)`
            // is false) and "" (empty string). A status this enum lacks therefore deserializes as
            // UNKNOWN rather than rejecting the whole response.
            return UNKNOWN;
        }
    }

    public enum SurveyType {
        NPS, CSAT, UNKNOWN;

        /**
         * Same case-insensitive lookup as the status creator. For example "csat" gives CSAT, while
         * "CES" or null gives UNKNOWN.
         */
        @JsonCreator
        static SurveyType fromString(String type) {
            for (SurveyType value : values()) {
                if (value.name().equalsIgnoreCase(type)) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * `getClass()` equality means a subclass instance never equals a plain `SurveyResponse`. The
     * enums are compared by identity. `score` goes through `Double.equals`, so NaN equals NaN
     * while 0.0 and -0.0 are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SurveyResponse that = (SurveyResponse) o;
        return Objects.equals(companyKey, that.companyKey) && Objects.equals(caze, that.caze)
            && Objects.equals(createdEpochMillis, that.createdEpochMillis) && Objects.equals(fromExternalId, that.fromExternalId) && Objects.equals(id, that.id)
            && Objects.equals(lswId, that.lswId) && Objects.equals(network, that.network) && Objects.equals(networkInstance, that.networkInstance)
            && Objects.equals(promptMessage, that.promptMessage) && Objects.equals(responseText, that.responseText)
            && Objects.equals(responseTextUpdatedEpochMillis, that.responseTextUpdatedEpochMillis) && Objects.equals(score, that.score)
            && Objects.equals(scoreUpdatedEpochMillis, that.scoreUpdatedEpochMillis) && surveyStatus == that.surveyStatus && surveyType == that.surveyType
            && Objects.equals(toExternalId, that.toExternalId) && Objects.equals(updatedEpochMillis, that.updatedEpochMillis)
            && Objects.equals(requestCaseSnapshot, that.requestCaseSnapshot);
    }

    /**
     * The field is named `caze`, but this getter and `setCase` make Jackson expose the property as
     * "case".
     */
    public Case getCase() {
        return caze;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public Long getCreatedEpochMillis() {
        return createdEpochMillis;
    }

    public String getFromExternalId() {
        return fromExternalId;
    }

    public String getId() {
        return id;
    }

    public Long getLswId() {
        return lswId;
    }

    public String getNetwork() {
        return network;
    }

    public String getNetworkInstance() {
        return networkInstance;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public SurveyRequestCaseSnapshot getRequestCaseSnapshot() {
        return requestCaseSnapshot;
    }

    public String getResponseText() {
        return responseText;
    }

    public Long getResponseTextUpdatedEpochMillis() {
        return responseTextUpdatedEpochMillis;
    }

    public Double getScore() {
        return score;
    }

    public Long getScoreUpdatedEpochMillis() {
        return scoreUpdatedEpochMillis;
    }

    public SurveyStatus getSurveyStatus() {
        return surveyStatus;
    }

    public SurveyType getSurveyType() {
        return surveyType;
    }

    public String getToExternalId() {
        return toExternalId;
    }

    public Long getUpdatedEpochMillis() {
        return updatedEpochMillis;
    }

    /**
     * Hashes exactly the fields that `equals` compares, so equal objects get equal hashes. Keep
     * the two field lists identical.
     */
    @Override
    public int hashCode() {
        return Objects.hash(companyKey, caze, createdEpochMillis, fromExternalId, id, lswId, network, networkInstance, promptMessage, responseText,
                responseTextUpdatedEpochMillis, score, scoreUpdatedEpochMillis, surveyStatus, surveyType, toExternalId, updatedEpochMillis, requestCaseSnapshot);
    }

    /**
     * Pairs with `getCase`. This is the setter Jackson calls for the "case" property.
     */
    public void setCase(Case caze) {
        this.caze = caze;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public void setCreatedEpochMillis(Long createdEpochMillis) {
        this.createdEpochMillis = createdEpochMillis;
    }

    public void setFromExternalId(String fromExternalId) {
        this.fromExternalId = fromExternalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLswId(Long lswId) {
        this.lswId = lswId;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setNetworkInstance(String networkInstance) {
        this.networkInstance = networkInstance;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    public void setRequestCaseSnapshot(SurveyRequestCaseSnapshot surveyRequestCaseSnapshot) {
        this.requestCaseSnapshot = surveyRequestCaseSnapshot;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public void setResponseTextUpdatedEpochMillis(Long responseTextUpdatedEpochMillis) {
        this.responseTextUpdatedEpochMillis = responseTextUpdatedEpochMillis;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setScoreUpdatedEpochMillis(Long scoreUpdatedEpochMillis) {
        this.scoreUpdatedEpochMillis = scoreUpdatedEpochMillis;
    }

    public void setSurveyStatus(SurveyStatus surveyStatus) {
        this.surveyStatus = surveyStatus;
    }

    public void setSurveyType(SurveyType surveyType) {
        this.surveyType = surveyType;
    }

    public void setToExternalId(String toExternalId) {
        this.toExternalId = toExternalId;
    }

    public void setUpdatedEpochMillis(Long updatedEpochMillis) {
        this.updatedEpochMillis = updatedEpochMillis;
    }

    /**
     * Prints the fully qualified class name, then every field. The `Case` and the snapshot appear
     * via their own `toString`. `responseText` and `promptMessage` appear verbatim, so logging
     * this exposes customer message text.
     */
    @Override
    public String toString() {
        return getClass().getName() + "(" + "companyKey=" + companyKey + ", " + "caze=" + caze + ", " + "createdEpochMillis=" + createdEpochMillis + ", "
                + "fromExternalId=" + fromExternalId + ", " + "id=" + id + ", " + "lswId=" + lswId + ", " + "network=" + network + ", " + "networkInstance="
                + networkInstance + ", " + "promptMessage=" + promptMessage + ", " + "responseText=" + responseText + ", " + "responseTextUpdatedEpochMillis="
                + responseTextUpdatedEpochMillis + ", " + "score=" + score + ", " + "scoreUpdatedEpochMillis=" + scoreUpdatedEpochMillis + ", " + "surveyStatus="
                + surveyStatus + ", " + "surveyType=" + surveyType + ", " + "toExternalId=" + toExternalId + ", " + "updatedEpochMillis=" + updatedEpochMillis + ", "
                + "requestCaseSnapshot=" + requestCaseSnapshot
                + ")";
    }
}
