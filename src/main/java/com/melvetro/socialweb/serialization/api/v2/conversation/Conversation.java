package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.history.DetailedHistory;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Java bean that represents a conversation (also called a case), mapped from JSON utilizing jackson.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Conversation {

  /** The agent assigned to the case*/
  private Agent assignedToAgent;

  /**
   * Detailed history entries of the case; null, not empty, when the JSON has no caseHistory field.
   */
  private List<DetailedHistory> caseHistory;

  /** The Ids of child cases related to this case*/
  private Set<Long> childCaseDisplayIds;

  /** The date of the case was closed*/
  private Long closeDate;

  /** The set of associated invites.*/
  private Set<ConversationInvite> conversationInvites;

  /** The create date of the case. Returned as an epoch long. May need to be converted via Instant*/
  private long createDate;

  /** The custom disposition code, if applicable*/
  private String customDisposition;
  /**
   * Discussion style of the case, left null when absent from the JSON.
   */
  private DiscussionStyle discussionStyle;

  /** The display number of the case.*/
  private long displayNumber;

  /** The disposition string corresponding to the disposition int*/
  private String disposition;

  /** The disposition of this case*/
  private int dispositionId;

  /** The due date of the case*/
  private Long dueDate;

  /** The encoded case disposition*/
  private long encodedCaseDisposition;

  /** Flush date, if applicable*/
  private Long flushDate;

  /** Whether the case has at least one response or not.*/
  private Boolean hasResponse;

  /** True if the disposition is currently deleted*/
  private Boolean isDispositionDeleted;

  /** True if the user is in the help chain.  False if the user is only watching this case.*/
  private Boolean isUserHelping;

  /** True if the user is watching the case, and has not opted out of watching.*/
  private Boolean isUserWatching;

  /** The last activity date of the case*/
  private Long lastActivityDate;

  /** The link to open this conversation in an LSW view.*/
  private String lswPermalink;

  /** UUID that uniquely identifies this case.*/
  private UUID lswUuid;

  /** Messages associated with this case.*/
  private List<Message> messages;

  /** True if the case needs attention.*/
  private Boolean needsAttention;

  /** The name of the network source*/
  private String networkSourceName;

  /**
   * Package-private unlike the other fields; Jackson still reads and writes it through getNotes
   * and setNotes.
   */
  Collection<CaseNote> notes;

  /** The assignee of the case*/
  private Long ownerId;

  /** The IDs of parent cases to this case*/
  private Set<Long> parentCaseDisplayIds;

  /** The primary doc ID, if applicable.*/
  private Long primaryDocId;

  /**
   * The primary message that started the conversation. If there is more than one
   * (i.e. the case is a merged case), the first social message that was added was
   * considered primary.
   */
  private Message primaryMessage;

  /** The priority of the case*/
  private int priority;

  /** primary docId of the draft (if any possible)*/
  private Long responseDraftId;

  /** revised encoded disposition on the draft (if any possible)*/
  private Long responseDraftRevisedDispositionId;

  /** The link back to a response that was generated in the response portal*/
  private String responsePortalLink;

  /** The reviewer of the case*/
  private Long reviewOwnerId;

  /** The snooze expiration if the state is snoozed, otherwise null. Returned as an epoch long. May need to be converted via Instant*/
  private Long snoozeExpiration;

  /** The state of the case*/
  private int stateId;

  /** The string corresponding to the state id of the case*/
  private String status;

  /** The set of associated tags.*/
  private Set<AttachedTag> tags;

  /** The adjusted start date of the case. Returned as an epoch long. May need to be converted via Instant*/
  private long tarStartDate;

  /** The total number of responses in the conversation*/
  private Integer totalResponses;

  /** True if the user has permission to view this case.*/
  private Boolean userHasPermissionToView;

  /** The work queue of the case*/
  private Workqueue workQueue;

  /**
   * Jackson instantiates the bean with this constructor and then applies the setters.
   */
  public Conversation() {
  }
  /**
   * @return The assigned to agent
   */
  public Agent getAssignedToAgent() {
    return assignedToAgent;
  }

  public List<DetailedHistory> getCaseHistory() {
    return caseHistory;
  }

  /**
   * @return The child display ids. The Ids of child cases related to this case.
   */
  public Set<Long> getChildCaseDisplayIds() {
    return childCaseDisplayIds;
  }

  /**
   * @return The close date.
   */
  public Long getCloseDate() {
    // Dates held as Long (close, due, flush, last activity) are null when not set, unlike
    // createDate.
    return closeDate;
  }

  /**
   * @return The conversation invites.
   */
  public Set<ConversationInvite> getConversationInvites() {
    return conversationInvites;
  }

  /**
   * @return The create date.
   */
  public long getCreateDate() {
    // Primitive, so a missing createDate maps to 0 rather than null. The same holds for
    // displayNumber, tarStartDate, encodedCaseDisposition, priority, stateId and dispositionId.
    return createDate;
  }

  /**
   * @return The custom disposition.
   */
  public String getCustomDisposition() {
    return customDisposition;
  }

  public DiscussionStyle getDiscussionStyle() {
    return discussionStyle;
  }

  /**
   * @return The display number.
   */
  public long getDisplayNumber() {
    return displayNumber;
  }

  /**
   * @return The disposition of the conversation
   */
  public String getDisposition() {
    return disposition;
  }

  /**
   * @return The disposition id. The disposition of this case
   */
  public int getDispositionId() {
    // The numeric id and the disposition string are set separately; nothing here keeps them
    // consistent.
    return dispositionId;
  }

  /**
   * @return The due date.
   */
  public Long getDueDate() {
    return dueDate;
  }

  /**
   * Encoded form of the disposition, separate from dispositionId; it is stored as a raw long and
   * not decoded here.
   */
  public long getEncodedCaseDisposition() {
    return encodedCaseDisposition;
  }

  public Long getFlushDate() {
    return flushDate;
  }

  /**
   * Tri-state Boolean: null means the payload did not say, which is distinct from false.
   */
  public Boolean getHasResponse() {
    return hasResponse;
  }

  /**
   * @return isDispositionDeleted
   */
  public Boolean getIsDispositionDeleted() {
    // The is prefix stays in the property name: Jackson maps getIsDispositionDeleted to the JSON
    // key isDispositionDeleted.
    return isDispositionDeleted;
  }

  /**
   * @return whether the user is helping or not
   */
  public Boolean getIsUserHelping() {
    // Same naming as above, so the key is isUserHelping; null when absent, which callers should
    // not read as false.
    return isUserHelping;
  }

  /**
   * @return whether the user is watching or not
   */
  public Boolean getIsUserWatching() {
    return isUserWatching;
  }

  /**
   * @return The last activity date.
   */
  public Long getLastActivityDate() {
    return lastActivityDate;
  }
  public String getLswPermalink() { return lswPermalink; }

  /**
   * @return The LSW UUID of the case.
   */
  public UUID getLswUuid() {
    return lswUuid;
  }

  /**
   * @return The collection of messages.
   */
  public List<Message> getMessages() {
    // Returns the stored list itself, so callers that modify it change this conversation. Order
    // follows the JSON array.
    return messages;
  }

  /**
   * @return The network source name
   */
  public String getNetworkSourceName() {
    return networkSourceName;
  }

  /**
   * @return The notes.
   */
  public Collection<CaseNote> getNotes() {
    // Declared as Collection, so Jackson fills it with a List implementation by default; do not
    // rely on set semantics.
    return notes;
  }

  /**
   * @return The owner id. The assignee of the case.
   */
  public Long getOwnerId() {
    return ownerId;
  }

  /**
   * @return The parent display ids. The IDs of parent cases to this case.
   */
  public Set<Long> getParentCaseDisplayIds() {
    // Parent and child display ids are sets, so duplicate ids in the JSON collapse to one entry.
    return parentCaseDisplayIds;
  }

  /**
   * @return The primary doc ID, if applicable.
   */
  public Long getPrimaryDocId() {
    return primaryDocId;
  }

  /**
   * The primary message that started the conversation. If there is more than one
   * (i.e. the case is a merged case), the first social message that was added was
   * considered primary.
   *
   * @return the primary message
   */
  public Message getPrimaryMessage() {
    // Kept separately from messages; this class does not check that it is one of them.
    return primaryMessage;
  }

  public int getPriority() {
    return priority;
  }

  /**
   * @return The response draft (if any possible) primary docId
   */
  public Long getResponseDraftId() {
    return responseDraftId;
  }

  /**
   * @return The primary doc Revised encoded disposition on the draft (if any possible)
   */
  public Long getResponseDraftRevisedDispositionId() {
    return responseDraftRevisedDispositionId;
  }

  /**
   * @return The link back to a response that was generated in the response portal
   */
  public String getResponsePortalLink() { return responsePortalLink; }

  /**
   * @return The review owner id. The reviewer of the case.
   */
  public Long getReviewOwnerId() {
    return reviewOwnerId;
  }

  public Long getSnoozeExpiration() {
    return snoozeExpiration;
  }

  /**
   * @return The state id. The state of the case.
   */
  public int getStateId() {
    return stateId;
  }

  /**
   * @return The status.
   */
  public String getStatus() {
    return status;
  }

  /**
   * @return The tags
   */
  public Set<AttachedTag> getTags() {
    return tags;
  }

  /**
   * @return The tar start date. The adjusted start date of the case.
   */
  public long getTarStartDate() {
    // Adjusted start date, distinct from createDate; both are plain epoch longs with no conversion
    // applied here.
    return tarStartDate;
  }

  /**
   * @return The total responses
   */
  public Integer getTotalResponses() {
    // Boxed Integer, null when the count was not sent; it is not guaranteed to match the size of
    // messages.
    return totalResponses;
  }

  /**
   * @return The user has permission to view
   */
  public Boolean getUserHasPermissionToView() {
    // Null when omitted; unboxing a null here throws.
    return userHasPermissionToView;
  }

  /**
   * @return The work queue.
   */
  public Workqueue getWorkQueue() {
    // Work queue as sent; null when the payload gives no queue for the case.
    return workQueue;
  }

  /**
   * @return The needs attention.
   */
  public Boolean isNeedsAttention() {
    // Returns the wrapper, so null is possible; compare with Boolean.TRUE.equals rather than
    // unboxing.
    return needsAttention;
  }

  /**
   * @param assignedToAgent The assigned to agent.
   */
  public void setAssignedToAgent(final Agent assignedToAgent) {
    this.assignedToAgent = assignedToAgent;
  }

  public void setCaseHistory(final List<DetailedHistory> caseHistory) {
    this.caseHistory = caseHistory;
  }

  /**
   * @param childCaseDisplayIds The child display ids.
   */
  public void setChildCaseDisplayIds(final Set<Long> childCaseDisplayIds) {
    this.childCaseDisplayIds = childCaseDisplayIds;
  }

  /**
   * @param closeDate The close date.
   */
  public void setCloseDate(final Long closeDate) {
    this.closeDate = closeDate;
  }

  /**
   * @param conversationInvites The conversation invites.
   */
  public void setConversationInvites(final Set<ConversationInvite> conversationInvites) {
    // Stored by reference, like the other collection setters; no copy or null check is made.
    this.conversationInvites = conversationInvites;
  }

  /**
   * @param createDate The create date.
   */
  public void setCreateDate(final long createDate) {
    // Written as given; there is no check that it precedes closeDate or lastActivityDate.
    this.createDate = createDate;
  }

  /**
   * @param customDisposition The custom disposition.
   */
  public void setCustomDisposition(final String customDisposition) {
    this.customDisposition = customDisposition;
  }

  public void setDiscussionStyle(final DiscussionStyle discussionStyle) {
    this.discussionStyle = discussionStyle;
  }

  /**
   * @param displayNumber The display number.
   */
  public void setDisplayNumber(final long displayNumber) {
    this.displayNumber = displayNumber;
  }

  /**
   * @param disposition the conversation disposition
   */
  public void setDisposition(final String disposition) {
    this.disposition = disposition;
  }

  /**
   * @param dispositionId The disposition id.
   */
  public void setDispositionId(final int dispositionId) {
    this.dispositionId = dispositionId;
  }

  /**
   * @param dueDate The due date.
   */
  public void setDueDate(final Long dueDate) {
    this.dueDate = dueDate;
  }

  public void setEncodedCaseDisposition(final long encodedCaseDisposition) {
    this.encodedCaseDisposition = encodedCaseDisposition;
  }

  public void setFlushDate(final Long flushDate) {
    this.flushDate = flushDate;
  }

  public void setHasResponse(final Boolean hasResponse) {
    this.hasResponse = hasResponse;
  }

  /**
   * @param isDispositionDeleted isDispositionDeleted
   */
  public void setIsDispositionDeleted(final Boolean isDispositionDeleted) {
    this.isDispositionDeleted = isDispositionDeleted;
  }

  /**
   * @param isUserHelping whether the user is helping or not
   */
  public void setIsUserHelping(final Boolean isUserHelping) {
    this.isUserHelping = isUserHelping;
  }

  /**
   * @param isUserWatching whether the user is watching or not
   */
  public void setIsUserWatching(final Boolean isUserWatching) {
    this.isUserWatching = isUserWatching;
  }

  /**
   * @param lastActivityDate The last activity date.
   */
  public void setLastActivityDate(final Long lastActivityDate) {
    this.lastActivityDate = lastActivityDate;
  }

  /**
   * @param lswPermalink The permalink of the conversation.
   */
  public void setLswPermalink(final String lswPermalink) {
    this.lswPermalink = lswPermalink;
  }

  /**
   * @param lswUuid The LSW UUID.
   */
  public void setLswUuid(final UUID lswUuid) {
    this.lswUuid = lswUuid;
  }

  /**
   * @param messages The collection of {@link Message}
   */
  public void setMessages(final List<Message> messages) {
    // The list is stored without copying, so the caller and this object share it.
    this.messages = messages;
  }

  /**
   * @param needsAttention The needs attention.
   */
  public void setNeedsAttention(final Boolean needsAttention) {
    this.needsAttention = needsAttention;
  }

  /**
   * @param networkSourceName The network source name
   */
  public void setNetworkSourceName(final String networkSourceName) {
    this.networkSourceName = networkSourceName;
  }

  /**
   * @param notes The notes.
   */
  public void setNotes(final Collection<CaseNote> notes) {
    // Accepts any Collection and stores the reference as given.
    this.notes = notes;
  }

  /**
   * @param ownerId The owner id.
   */
  public void setOwnerId(final Long ownerId) {
    this.ownerId = ownerId;
  }

  /**
   * @param parentCaseDisplayIds The parent display ids.
   */
  public void setParentCaseDisplayIds(final Set<Long> parentCaseDisplayIds) {
    this.parentCaseDisplayIds = parentCaseDisplayIds;
  }

  /**
   * @param primaryDocId the primary doc ID, if applicable.
   */
  public void setPrimaryDocId(final Long primaryDocId) {
    this.primaryDocId = primaryDocId;
  }

   /**
    * The primary message that started the conversation. If there is more than one
    * (i.e. the case is a merged case), the first social message that was added was
    * considered primary.
    *
    * @param primaryMessage the primary message
    */
  public void setPrimaryMessage(final Message primaryMessage) {
    // Nothing here adds the primary message to messages; set both when building a conversation by
    // hand.
    this.primaryMessage = primaryMessage;
  }

  public void setPriority(final int priority) {
    this.priority = priority;
  }

  public void setResponseDraftId(final Long responseDraftId) {
    this.responseDraftId = responseDraftId;
  }

  /**
   * @param responseDraftRevisedDispositionId the revised encoded disposition on the draft
   */
  public void setResponseDraftRevisedDispositionId(final Long responseDraftRevisedDispositionId) {
    this.responseDraftRevisedDispositionId = responseDraftRevisedDispositionId;
  }

  /**
   * @param responsePortalLink the link back to a response generated in the response portal
   */
  public void setResponsePortalLink(final String responsePortalLink) {
    this.responsePortalLink = responsePortalLink;
  }

  /**
   * @param reviewOwnerId The review owner id.
   */
  public void setReviewOwnerId(final Long reviewOwnerId) {
    this.reviewOwnerId = reviewOwnerId;
  }

  public void setSnoozeExpiration(final Long snoozeExpiration) {
    this.snoozeExpiration = snoozeExpiration;
  }

  /**
   * @param stateId The state id.
   */
  public void setStateId(final int stateId) {
    this.stateId = stateId;
  }

  /**
   * @param status The status.
   */
  public void setStatus(final String status) {
    this.status = status;
  }

  /**
   * @param tags The tags.
   */
  public void setTags(final Set<AttachedTag> tags) {
    this.tags = tags;
  }

  /**
   * @param tarStartDate The tar start date.
   */
  public void setTarStartDate(final long tarStartDate) {
    this.tarStartDate = tarStartDate;
  }

  /**
   * @param totalResponses The total responses.
   */
  public void setTotalResponses(final Integer totalResponses) {
    this.totalResponses = totalResponses;
  }

  /**
   * @param userHasPermissionToView The user has permission to view.
   */
  public void setUserHasPermissionToView(final Boolean userHasPermissionToView) {
    this.userHasPermissionToView = userHasPermissionToView;
  }

  /**
   * @param workQueue The work queue.
   */
  public void setWorkQueue(final Workqueue workQueue) {
    this.workQueue = workQueue;
  }

}
