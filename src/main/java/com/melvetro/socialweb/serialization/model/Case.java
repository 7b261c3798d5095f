/*
 * Holds a snapshot of a case: its identity, version, state, tags, routing, owner and document
 * flags. Both constructors are private and there are no setters, so outside code cannot construct
 * or change one directly. Equality, hashing and toString all cover the same fifteen fields, so two
 * cases are equal only when every field matches.
 */
package com.melvetro.socialweb.serialization.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.conversation.Agent;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so extra fields in the
 * input do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Case {
  private Long id;
  private String uuid;
  private Long version;
  private Long createDttm;
  private CaseState state;
  /**
   * This is a Set, so duplicate tag ids collapse and equality ignores order: {1,2} equals {2,1}.
   */
  private Set<Long> combinedTagIds;
  private Integer priority;
  private Long workqueueId;
  private Integer businessHourType;
  private Disposition disposition;
  /**
   * Equality and hashing of the owner defer to Agent's own equals and hashCode.
   */
  private Agent owner;
  private Boolean hasPublicDocuments;
  private Boolean hasPrivateDocuments;
  private Boolean hasResponse;
  private Boolean isSync;

  public static CaseBuilder builder() {
    return new CaseBuilder();
  }

  /**
   * Stores each argument as given. The tag set is kept by reference, so later changes to the
   * caller's set show through this case.
   */
  private Case(Long id, String uuid, Long version, Long createDttm, CaseState state, Set<Long> combinedTagIds,
      Integer priority, Long workqueueId, Integer businessHourType, Disposition disposition, Agent owner,
      Boolean hasPublicDocuments, Boolean hasPrivateDocuments, Boolean hasResponse, Boolean isSync) {
    this.id = id;
    this.uuid = uuid;
    this.version = version;
    this.createDttm = createDttm;
    this.state = state;
    this.combinedTagIds = combinedTagIds;
    this.priority = priority;
    this.workqueueId = workqueueId;
    this.businessHourType = businessHourType;
    this.disposition = disposition;
    this.owner = owner;
    this.hasPublicDocuments = hasPublicDocuments;
    this.hasPrivateDocuments = hasPrivateDocuments;
    this.hasResponse = hasResponse;
    this.isSync = isSync;
  }

  /**
   * Leaves every field null, so any getter may return null.
   */
  private Case() {}

  public Long getId() {
    return id;
  }

  public String getUuid() {
    return uuid;
  }

  public Long getVersion() {
    return version;
  }

  public Long getCreateDttm() {
    return createDttm;
  }

  public CaseState getState() {
    return state;
  }

  /**
   * Returns the stored set itself, typed as Collection rather than copied; it is null when no tags
   * were set.
   */
  public Collection<Long> getCombinedTagIds() {
    return combinedTagIds;
  }

  public Integer getPriority() {
    return priority;
  }

  public Long getWorkqueueId() {
    return workqueueId;
  }

  public Integer getBusinessHourType() {
    return businessHourType;
  }

  public Disposition getDisposition() {
    return disposition;
  }

  public Agent getOwner() {
    return owner;
  }

  public Boolean getHasPublicDocuments() {
    return hasPublicDocuments;
  }

  public Boolean getHasPrivateDocuments() {
    return hasPrivateDocuments;
  }

  public Boolean getHasResponse() {
    return hasResponse;
  }

  public Boolean getIsSync() {
    return isSync;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so only another object of exactly this class can be
    // equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Case other = (Case) o;
    // Compares all fifteen fields in a null-safe way; two cases with the same id but a different
    // version are not equal.
    return Objects.equals(id, other.id)
        && Objects.equals(uuid, other.uuid)
        && Objects.equals(version, other.version)
        && Objects.equals(createDttm, other.createDttm)
        && Objects.equals(state, other.state)
        && Objects.equals(combinedTagIds, other.combinedTagIds)
        && Objects.equals(priority, other.priority)
        && Objects.equals(workqueueId, other.workqueueId)
        && Objects.equals(businessHourType, other.businessHourType)
        && Objects.equals(disposition, other.disposition)
        && Objects.equals(owner, other.owner)
        && Objects.equals(hasPublicDocuments, other.hasPublicDocuments)
        && Objects.equals(hasPrivateDocuments, other.hasPrivateDocuments)
        && Objects.equals(hasResponse, other.hasResponse)
        && Objects.equals(isSync, other.isSync);
  }

  /**
   * Hashes the same fields in the same order as equals, so equal cases always share a hash code.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, uuid, version, createDttm, state, combinedTagIds, priority, workqueueId,
        businessHourType, disposition, owner, hasPublicDocuments, hasPrivateDocuments, hasResponse, isSync);
  }

  /**
   * Prints the fully qualified class name and shows null fields as null, for example
   * com.melvetro.socialweb.serialization.model.Case(id=5, uuid=null, ...).
   */
  @Override
  public String toString() {
    return getClass().getName() + "(id=" + id + ", uuid=" + uuid + ", version=" + version + ", createDttm="
        + createDttm + ", state=" + state + ", combinedTagIds=" + combinedTagIds + ", priority=" + priority
        + ", workqueueId=" + workqueueId + ", businessHourType=" + businessHourType + ", disposition="
        + disposition + ", owner=" + owner + ", hasPublicDocuments=" + hasPublicDocuments
        + ", hasPrivateDocuments=" + hasPrivateDocuments + ", hasResponse=" + hasResponse + ", isSync=" + isSync
        + ")";
  }

  /**
   * Mirrors every field of Case. Its constructor is package-private, so outside this package an
   * instance comes only from Case.builder().
   */
  public static class CaseBuilder {
    private Long id;
    private String uuid;
    private Long version;
    private Long createDttm;
    private CaseState state;
    private Set<Long> combinedTagIds;
    private Integer priority;
    private Long workqueueId;
    private Integer businessHourType;
    private Disposition disposition;
    private Agent owner;
    private Boolean hasPublicDocuments;
    private Boolean hasPrivateDocuments;
    private Boolean hasResponse;
    private Boolean isSync;

    CaseBuilder() {}

    /**
     * Reports the builder's current field values under the builder's own qualified class name.
     */
    @Override
    public String toString() {
      return CaseBuilder.class.getName() + "(id=" + id + ", uuid=" + uuid + ", version=" + version
          + ", createDttm=" + createDttm + ", state=" + state + ", combinedTagIds=" + combinedTagIds
          + ", priority=" + priority + ", workqueueId=" + workqueueId + ", businessHourType=" + businessHourType
          + ", disposition=" + disposition + ", owner=" + owner + ", hasPublicDocuments=" + hasPublicDocuments
          + ", hasPrivateDocuments=" + hasPrivateDocuments + ", hasResponse=" + hasResponse + ", isSync=" + isSync
          + ")";
    }
  }
}
