/*
 * AgentActivityEvent is a mutable, Java-serializable record of one agent activity event, read and
 * written by Jackson through its getters and setters. Values go in through plain setters, through
 * fluent with* methods that change this same instance and return it, or through the two all-field
 * constructors. equals and hashCode cover every field, and treat the tag id collection as an
 * unordered set so the two stay consistent. getId and getPartitionId build string keys from the
 * company key, case id and acting agent id. @JsonIgnore keeps those two keys out of the JSON.
 */
package com.melvetro.socialweb.serialization.agentactivities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.SyncMode;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * With ignoreUnknown set, Jackson skips JSON properties that have no matching setter instead of
 * failing the whole read, so extra fields in the input are dropped silently.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentActivityEvent implements Serializable {

    /**
     * Java serialization checks this value against the stream; changing it makes instances
     * serialized under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -52165231717905339L;

    private String companyKey;
    /**
     * Marked nullable; the constructor that takes no uuid always stores null here.
     */
    @Nullable
    private String uuid;
    private Long caseId;
    private Long caseCreatedDttm;
    private Long responseId;
    private Long actingAgentId;
    private Long approverUserId;
    private Boolean actingAgentIsExpert;
    private Long respondingUserId;
    private Integer caseStateId;
    private Long caseEncodedDispositionId;
    private Long caseOwnerId;
    private Long workgroupId;
    private Integer priority;
    private Integer businessHourType;
    /**
     * Held by reference wherever it is set, so later changes the caller makes to the collection
     * show through here and also change this event's equals and hashCode results.
     */
    private Collection<Long> tagIds;

    private Boolean hasResponse;
    private Boolean hasPublic;
    private Boolean hasPrivate;
    private String providerType;
    private String providerInstance;

    private AgentActionType action;
    private AgentActivityStatus activity;
    private Long timespanInMillis;
    private Long eventTimeInMillis;
    private Boolean isFinal;
    /**
     * Defaults to false only for the no-arg constructor; the all-field constructors overwrite it
     * with the argument, which may be null.
     */
    private Boolean shouldIgnore = false;
    private Long sourceCaseId;
    /**
     * Defaults to true only for the no-arg constructor; the all-field constructors overwrite it
     * with the argument, null included.
     */
    private Boolean wasInFocus = true;
    private ActivitySource source;
    /**
     * Uses the same enum type as activity, so both fields draw on one set of constants.
     */
    private AgentActivityStatus currentTab;
    private SyncMode syncMode;

    private Long documentId;

    /**
     * Jackson has no annotated creator to use here, so it builds instances through this
     * constructor and then calls the setters; the field defaults for shouldIgnore and wasInFocus
     * apply on that path.
     */
    public AgentActivityEvent() {
        super();
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals an instance
     * of this class. Tag ids are compared first, as an unordered collection; all other fields
     * follow in one combined check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        AgentActivityEvent that = (AgentActivityEvent) o;

        // Exactly one side having null tag ids makes the events unequal; both being null passes on
        // to the field checks.
        if ((this.getTagIds() == null) && (that.getTagIds() != null)) {
            return false;
        }
        if ((this.getTagIds() != null) && (that.getTagIds() == null)) {
            return false;
        }
        if ((this.getTagIds() != null) && (that.getTagIds() != null)) {
            // Equal sizes plus containment in both directions is the whole test, so duplicates are
            // not counted: [1,1,2] and [1,2,2] both have size 3 and each contains every element of
            // the other, so they compare equal.
            if (this.getTagIds().size() != that.getTagIds().size()) {
                return false;
            }

            if (!this.getTagIds().containsAll(that.getTagIds())) {
                return false;
            }
            // Both directions are needed: with this=[1,2] and that=[1,1], the sizes match and this
            // contains all of that, but that lacks 2, so only this second check rejects the pair.
            if (!that.getTagIds().containsAll(this.getTagIds())) {
                return false;
            }
        }

        // Objects.equals is null-safe and treats two nulls as equal. action and activity are
        // compared with != because enum constants are singletons. The negated OR chain returns
        // true only when every pair matches, and it stops at the first pair that differs.
        return !(!Objects.equals(getCompanyKey(), that.getCompanyKey()) || !Objects
            .equals(getUuid(), that.getUuid()) || !Objects
            .equals(getCaseId(), that.getCaseId()) || !Objects
            .equals(getCaseCreatedDttm(), that.getCaseCreatedDttm()) || !Objects
            .equals(getResponseId(), that.getResponseId()) || !Objects
            .equals(getActingAgentId(), that.getActingAgentId()) || !Objects
            .equals(getApproverUserId(), that.getApproverUserId()) || !Objects
            .equals(getActingAgentIsExpert(), that.getActingAgentIsExpert()) || !Objects
            .equals(getRespondingUserId(), that.getRespondingUserId()) || !Objects
            .equals(getCaseStateId(), that.getCaseStateId()) || !Objects
            .equals(getCaseEncodedDispositionId(), that.getCaseEncodedDispositionId()) || !Objects
            .equals(getCaseOwnerId(), that.getCaseOwnerId()) || !Objects
            .equals(getWorkgroupId(), that.getWorkgroupId()) || !Objects
            .equals(getPriority(), that.getPriority()) || !Objects
            .equals(getBusinessHourType(), that.getBusinessHourType()) || !Objects
            .equals(getHasResponse(), that.getHasResponse()) || !Objects
            .equals(getHasPublic(), that.getHasPublic()) || !Objects
            .equals(getHasPrivate(), that.getHasPrivate()) || !Objects
            .equals(getProviderType(), that.getProviderType()) || !Objects
            .equals(getProviderInstance(), that.getProviderInstance()) || (action != that.action) || (
            activity != that.activity) || !Objects
            .equals(getTimespanInMillis(), that.getTimespanInMillis()) || !Objects
            .equals(getEventTimeInMillis(), that.getEventTimeInMillis()) || !Objects
            .equals(getIsFinal(), that.getIsFinal()) || !Objects
            .equals(isShouldIgnore(), that.isShouldIgnore()) || !Objects
            .equals(getSourceCaseId(), that.getSourceCaseId()) || !Objects
            .equals(getWasInFocus(), that.getWasInFocus()) || !Objects
            .equals(getSource(), that.getSource()) || !Objects
            .equals(getCurrentTab(), that.getCurrentTab()) || !Objects
            .equals(getSyncMode(), that.getSyncMode()) || !Objects
            .equals(getDocumentId(), that.getDocumentId()));

    }

    public Long getActingAgentId() {
        return actingAgentId;
    }

    public Boolean getActingAgentIsExpert() {
        return actingAgentIsExpert;
    }

    public AgentActionType getAction() {
        return action;
    }

    public AgentActivityStatus getActivity() {
        return activity;
    }

    public Long getApproverUserId() {
        return approverUserId;
    }

    public Integer getBusinessHourType() {
        return businessHourType;
    }

    public Long getCaseCreatedDttm() {
        return caseCreatedDttm;
    }

    public Long getCaseEncodedDispositionId() {
        return caseEncodedDispositionId;
    }

    public Long getCaseId() {
        return caseId;
    }

    public Long getCaseOwnerId() {
        return caseOwnerId;
    }

    public Integer getCaseStateId() {
        return caseStateId;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public AgentActivityStatus getCurrentTab() {
        return currentTab;
    }

    /**
     * This getter returns the {@code documentId}.
     *
     * @return the {@code documentId}
     */
    public Long getDocumentId() {
        return documentId;
    }

    public Long getEventTimeInMillis() {
        return eventTimeInMillis;
    }

    public Boolean getHasPrivate() {
        return hasPrivate;
    }

    public Boolean getHasPublic() {
        return hasPublic;
    }

    public Boolean getHasResponse() {
        return hasResponse;
    }

    /**
     * Ignored by Jackson, so the derived id is never written to JSON and is not expected as input.
     */
    @JsonIgnore
    public String getId() {
        // Joins company key, case id, acting agent id, activity name and event time with '-', e.g.
        // "k1", 42, 7, IDLE, 1000 gives "k1-42-7-IDLE-1000". Null ids or keys turn into the text
        // "null", but a null activity throws NullPointerException from name().
        return companyKey + '-' + getCaseId() + '-' + getActingAgentId() + '-' + getActivity()
            .name() + '-' + getEventTimeInMillis();
    }

    public Boolean getIsFinal() {
        return isFinal;
    }

    @JsonIgnore
    public String getPartitionId() {
        // Uses only company key, case id and acting agent id, joined with ':', e.g. "k1:42:7".
        // Every event for that agent on that case gets the same value, whatever its activity or
        // time.
        return companyKey + ':' + getCaseId() + ':' + getActingAgentId();
    }

    public Integer getPriority() {
        return priority;
    }

    public String getProviderInstance() {
        return providerInstance;
    }

    public String getProviderType() {
        return providerType;
    }

    public Long getRespondingUserId() {
        return respondingUserId;
    }

    public Long getResponseId() {
        return responseId;
    }

    public ActivitySource getSource() {
        return source;
    }

    public Long getSourceCaseId() {
        return sourceCaseId;
    }

    public SyncMode getSyncMode() {
        return syncMode;
    }

    /**
     * Returns the stored collection itself, so changes made through it alter this event in place.
     */
    public Collection<Long> getTagIds() {
        return tagIds;
    }

    public Long getTimespanInMillis() {
        return timespanInMillis;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public Boolean getWasInFocus() {
        return wasInFocus;
    }

    public Long getWorkgroupId() {
        return workgroupId;
    }

    /**
     * Hashes the same fields that equals compares. Tag ids are first copied into a HashSet, so
     * order and duplicates do not matter: [1,1,2] and [1,2,2] both become {1,2} and hash alike, as
     * equals requires for two events it calls equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getCompanyKey(), getUuid(), getCaseId(), getCaseCreatedDttm(),
            getResponseId(), getActingAgentId(), getApproverUserId(), getActingAgentIsExpert(),
            getRespondingUserId(), getCaseStateId(), getCaseEncodedDispositionId(), getCaseOwnerId(),
            getWorkgroupId(), getPriority(), getBusinessHourType(),
            (getTagIds() == null) ? null : new HashSet<>(getTagIds()), getHasResponse(),
            getHasPublic(), getHasPrivate(), getProviderType(), getProviderInstance(), getAction(),
            getActivity(), getTimespanInMillis(), getEventTimeInMillis(), getIsFinal(),
            isShouldIgnore(), getSourceCaseId(), getWasInFocus(), getSource(), getCurrentTab(),
            getSyncMode(), getDocumentId());
    }

    /**
     * Returns the boxed value, which is null if a setter or constructor stored null.
     */
    public Boolean isShouldIgnore() {
        return shouldIgnore;
    }

    public void setActingAgentId(Long actingAgentId) {
        this.actingAgentId = actingAgentId;
    }

    public void setActingAgentIsExpert(Boolean actingAgentIsExpert) {
        this.actingAgentIsExpert = actingAgentIsExpert;
    }

    public void setAction(AgentActionType action) {
        this.action = action;
    }

    public void setActivity(AgentActivityStatus activity) {
        this.activity = activity;
    }

    public void setApproverUserId(Long approverUserId) {
        this.approverUserId = approverUserId;
    }

    public void setBusinessHourType(Integer businessHourType) {
        this.businessHourType = businessHourType;
    }

    public void setCaseCreatedDttm(Long caseCreatedDttm) {
        this.caseCreatedDttm = caseCreatedDttm;
    }

    public void setCaseEncodedDispositionId(Long caseEncodedDispositionId) {
        this.caseEncodedDispositionId = caseEncodedDispositionId;
    }

    public void setCaseId(Long caseId) {
        this.caseId = caseId;
    }

    public void setCaseOwnerId(Long caseOwnerId) {
        this.caseOwnerId = caseOwnerId;
    }

    public void setCaseStateId(Integer caseStateId) {
        this.caseStateId = caseStateId;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public void setCurrentTab(AgentActivityStatus currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * This setter sets the {@code documentId}.
     *
     * @param documentId the {@code documentId}
     */
    public void setDocumentId(Long documentId) {
        this.documentId = documentId;
    }

    public void setEventTimeInMillis(Long eventTimeInMillis) {
        this.eventTimeInMillis = eventTimeInMillis;
    }

    public void setHasPrivate(Boolean hasPrivate) {
        this.hasPrivate = hasPrivate;
    }

    public void setHasPublic(Boolean hasPublic) {
        this.hasPublic = hasPublic;
    }

    public void setHasResponse(Boolean hasResponse) {
        this.hasResponse = hasResponse;
    }

    /**
     * Named with the "Is" prefix, so Jackson maps it to a property called isFinal, matching
     * getIsFinal.
     */
    public void setIsFinal(Boolean aFinal) {
        isFinal = aFinal;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setProviderInstance(String providerInstance) {
        this.providerInstance = providerInstance;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public void setRespondingUserId(Long respondingUserId) {
        this.respondingUserId = respondingUserId;
    }

    public void setResponseId(Long responseId) {
        this.responseId = responseId;
    }

    /**
     * The parameter name differs from the field, but the value goes into shouldIgnore.
     */
    public void setShouldIgnore(Boolean takeNoAction) {
        this.shouldIgnore = takeNoAction;
    }

    public void setSource(ActivitySource source) {
        this.source = source;
    }

    public void setSourceCaseId(Long sourceCaseId) {
        this.sourceCaseId = sourceCaseId;
    }

    public void setSyncMode(SyncMode syncMode) {
        this.syncMode = syncMode;
    }

    /**
     * Stores the caller's collection as given; changing it later, for example while the event sits
     * in a HashSet, changes its hash.
     */
    public void setTagIds(Collection<Long> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTimespanInMillis(Long timespanInMillis) {
        this.timespanInMillis = timespanInMillis;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    public void setWasInFocus(Boolean wasInFocus) {
        this.wasInFocus = wasInFocus;
    }

    public void setWorkgroupId(Long workgroupId) {
        this.workgroupId = workgroupId;
    }

    /**
     * Appends every field in declaration order. The three String fields are wrapped in single
     * quotes, so a null one prints as 'null', and tagIds prints through its own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(getClass().getSimpleName() + "{");
        sb.append("companyKey='").append(companyKey).append('\'');
        sb.append(", uuid=").append(uuid);
        sb.append(", caseId=").append(caseId);
        sb.append(", caseCreatedDttm=").append(caseCreatedDttm);
        sb.append(", responseId=").append(responseId);
        sb.append(", actingAgentId=").append(actingAgentId);
        sb.append(", approverUserId=").append(approverUserId);
        sb.append(", actingAgentIsExpert=").append(actingAgentIsExpert);
        sb.append(", respondingUserId=").append(respondingUserId);
        sb.append(", caseStateId=").append(caseStateId);
        sb.append(", caseEncodedDispositionId=").append(caseEncodedDispositionId);
        sb.append(", caseOwnerId=").append(caseOwnerId);
        sb.append(", workgroupId=").append(workgroupId);
        sb.append(", priority=").append(priority);
        sb.append(", businessHourType=").append(businessHourType);
        sb.append(", tagIds=").append(tagIds);
        sb.append(", hasResponse=").append(hasResponse);
        sb.append(", hasPublic=").append(hasPublic);
        sb.append(", hasPrivate=").append(hasPrivate);
        sb.append(", providerType='").append(providerType).append('\'');
        sb.append(", providerInstance='").append(providerInstance).append('\'');
        sb.append(", action=").append(action);
        sb.append(", activity=").append(activity);
        sb.append(", timespanInMillis=").append(timespanInMillis);
        sb.append(", eventTimeInMillis=").append(eventTimeInMillis);
        sb.append(", isFinal=").append((isFinal));
        sb.append(", shouldIgnore=").append((shouldIgnore));
        sb.append(", sourceCaseId=").append((sourceCaseId));
        sb.append(", wasInFocus=").append((wasInFocus));
        sb.append(", source=").append((source));
        sb.append(", currentTab=").append((currentTab));
        sb.append(", syncMode=").append((syncMode));
        sb.append(", documentId=").append((documentId));
        sb.append('}');
        return sb.toString();
    }

    /**
     * The with* methods change this instance and return it, not a copy, so chained calls like
     * withCompanyKey("k1").withCaseId(42L) all act on one object.
     */
    public AgentActivityEvent withActingAgentId(Long actingAgentId) {
        this.actingAgentId = actingAgentId;
        return this;
    }

    public AgentActivityEvent withActingAgentIsExpert(Boolean actingAgentIsExpert) {
        this.actingAgentIsExpert = actingAgentIsExpert;
        return this;
    }

    public AgentActivityEvent withAction(AgentActionType action) {
        this.action = action;
        return this;
    }

    public AgentActivityEvent withActivity(AgentActivityStatus activity) {
        this.activity = activity;
        return this;
    }

    public AgentActivityEvent withApproverUserId(Long approverUserId) {
        this.approverUserId = approverUserId;
        return this;
    }

    public AgentActivityEvent withBusinessHourType(Integer businessHourType) {
        this.businessHourType = businessHourType;
        return this;
    }

    public AgentActivityEvent withCaseCreatedDttm(Long caseCreatedDttm) {
        this.caseCreatedDttm = caseCreatedDttm;
        return this;
    }

    public AgentActivityEvent withCaseEncodedDispositionId(Long caseEncodedDispositionId) {
        this.caseEncodedDispositionId = caseEncodedDispositionId;
        return this;
    }

    public AgentActivityEvent withCaseId(Long caseId) {
        this.caseId = caseId;
        return this;
    }

    public AgentActivityEvent withCaseOwnerId(Long caseOwnerId) {
        this.caseOwnerId = caseOwnerId;
        return this;
    }

    public AgentActivityEvent withCaseStateId(Integer caseStateId) {
        this.caseStateId = caseStateId;
        return this;
    }

    public AgentActivityEvent withCompanyKey(String companyKey) {
        this.companyKey = companyKey;
        return this;
    }

    /**
     * Despite the plural name, it sets the single currentTab field.
     */
    public AgentActivityEvent withCurrentTabs(AgentActivityStatus currentTabs) {
        this.currentTab = currentTabs;
        return this;
    }

    /**
     * This method is used to set the {@code documentId}.
     *
     * @param documentId the {@code documentId}
     * @return the current {@code AgentActivityEvent}
     */
    public AgentActivityEvent withDocumentId(Long documentId) {
        this.documentId = documentId;
        return this;
    }

    public AgentActivityEvent withEventTimeInMillis(Long eventTimeInMillis) {
        this.eventTimeInMillis = eventTimeInMillis;
        return this;
    }

    public AgentActivityEvent withHasPrivate(Boolean hasPrivate) {
        this.hasPrivate = hasPrivate;
        return this;
    }

    public AgentActivityEvent withHasPublic(Boolean hasPublic) {
        this.hasPublic = hasPublic;
        return this;
    }

    public AgentActivityEvent withHasResponse(Boolean hasResponse) {
        this.hasResponse = hasResponse;
        return this;
    }

    public AgentActivityEvent withIsFinal(Boolean isFinal) {
        this.isFinal = isFinal;
        return this;
    }

    public AgentActivityEvent withPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public AgentActivityEvent withProviderInstance(String providerInstance) {
        this.providerInstance = providerInstance;
        return this;
    }

    public AgentActivityEvent withProviderType(String providerType) {
        this.providerType = providerType;
        return this;
    }

    public AgentActivityEvent withRespondingUserId(Long respondingUserId) {
        this.respondingUserId = respondingUserId;
        return this;
    }

    public AgentActivityEvent withResponseId(Long responseId) {
        this.responseId = responseId;
        return this;
    }

    /**
     * Stores its argument in shouldIgnore, so null passes through and replaces the false default.
     */
    public AgentActivityEvent withShouldIgnore(Boolean takeNoAction) {
        this.shouldIgnore = takeNoAction;
        return this;
    }

    public AgentActivityEvent withSource(ActivitySource source) {
        this.source = source;
        return this;
    }

    public AgentActivityEvent withSourceCaseId(Long sourceCaseId) {
        this.sourceCaseId = sourceCaseId;
        return this;
    }

    public AgentActivityEvent withSyncMode(SyncMode syncMode) {
        this.syncMode = syncMode;
        return this;
    }

    public AgentActivityEvent withTagIds(Collection<Long> tagIds) {
        this.tagIds = tagIds;
        return this;
    }

    public AgentActivityEvent withTimespanInMillis(Long timespanInMillis) {
        this.timespanInMillis = timespanInMillis;
        return this;
    }

    public AgentActivityEvent withUuid(@Nullable String uuid) {
        this.uuid = uuid;
        return this;
    }

    public AgentActivityEvent withWasInFocus(Boolean wasInFocus) {
        this.wasInFocus = wasInFocus;
        return this;
    }

    public AgentActivityEvent withWorkgroupId(Long workgroupId) {
        this.workgroupId = workgroupId;
        return this;
    }

    /**
     * Passes null for uuid and every other argument in the same order to the full constructor.
     */
    public AgentActivityEvent(String companyKey, Long caseId, Long caseCreatedDttm, Long responseId,
        Long actingAgentId, Long approverUserId, Boolean actingAgentIsExpert, Long respondingUserId,
        Integer caseStateId, Long caseEncodedDispositionId, Long caseOwnerId, Long workgroupId,
        Integer priority, Integer businessHourType, Collection<Long> tagIds, Boolean hasResponse,
        Boolean hasPublic, Boolean hasPrivate, String providerType, String providerInstance,
        AgentActionType action, AgentActivityStatus activity, Long timespanInMillis,
        Long eventTimeInMillis, Boolean isFinal, Boolean shouldIgnore, Long sourceCaseId,
        Boolean wasInFocus, ActivitySource source, AgentActivityStatus currentTab,
        SyncMode syncMode, Long documentId) {
        // Delegating keeps all field assignments in one constructor, so a new field has to be
        // added there and to this argument list.
        this(companyKey, null, caseId, caseCreatedDttm, responseId, actingAgentId, approverUserId,
            actingAgentIsExpert, respondingUserId, caseStateId, caseEncodedDispositionId, caseOwnerId,
            workgroupId, priority, businessHourType, tagIds, hasResponse, hasPublic, hasPrivate,
            providerType, providerInstance, action, activity, timespanInMillis, eventTimeInMillis,
            isFinal, shouldIgnore, sourceCaseId, wasInFocus, source, currentTab, syncMode,
            documentId);
    }

    /**
     * Assigns every field from its arguments. The field defaults run first and are then
     * overwritten, so a null shouldIgnore or wasInFocus stays null here instead of false or true.
     */
    public AgentActivityEvent(String companyKey, String uuid, Long caseId, Long caseCreatedDttm,
        Long responseId, Long actingAgentId, Long approverUserId, Boolean actingAgentIsExpert,
        Long respondingUserId, Integer caseStateId, Long caseEncodedDispositionId, Long caseOwnerId,
        Long workgroupId, Integer priority, Integer businessHourType, Collection<Long> tagIds,
        Boolean hasResponse, Boolean hasPublic, Boolean hasPrivate, String providerType,
        String providerInstance, AgentActionType action, AgentActivityStatus activity,
        Long timespanInMillis, Long eventTimeInMillis, Boolean isFinal, Boolean shouldIgnore,
        Long sourceCaseId, Boolean wasInFocus, ActivitySource source, AgentActivityStatus currentTab,
        SyncMode syncMode, Long documentId) {
        this.companyKey = companyKey;
        this.uuid = uuid;
        this.caseId = caseId;
        this.caseCreatedDttm = caseCreatedDttm;
        this.responseId = responseId;
        this.actingAgentId = actingAgentId;
        this.approverUserId = approverUserId;
        this.actingAgentIsExpert = actingAgentIsExpert;
        this.respondingUserId = respondingUserId;
        this.caseStateId = caseStateId;
        this.caseEncodedDispositionId = caseEncodedDispositionId;
        this.caseOwnerId = caseOwnerId;
        this.workgroupId = workgroupId;
        this.priority = priority;
        this.businessHourType = businessHourType;
        // The collection is kept by reference, as in setTagIds.
        this.tagIds = tagIds;
        this.hasResponse = hasResponse;
        this.hasPublic = hasPublic;
        this.hasPrivate = hasPrivate;
        this.providerType = providerType;
        this.providerInstance = providerInstance;
        this.action = action;
        this.activity = activity;
        this.timespanInMillis = timespanInMillis;
        this.eventTimeInMillis = eventTimeInMillis;
        this.isFinal = isFinal;
        this.shouldIgnore = shouldIgnore;
        this.sourceCaseId = sourceCaseId;
        this.wasInFocus = wasInFocus;
        this.source = source;
        this.currentTab = currentTab;
        this.syncMode = syncMode;
        this.documentId = documentId;
    }
}
