/*
 * Holds one conversation message as a mutable Jackson data object. JSON is bound through the
 * public setters and written through the getters, and unknown properties are skipped on read. No
 * accessor validates, converts or derives anything: each one reads or writes a single field. The
 * object nests related types such as author, agent, tags, media, URL records, a response and a
 * form response, and it can nest another Message as its quoted document. Most fields are wrapper
 * types, so values missing from the JSON stay null. The exception is isPrivate, which defaults to
 * false.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.response.Response;
import com.melvetro.socialweb.serialization.structuredmessage.payload.FormResponsePayload;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {

  /**
   * The id is kept as a String, while documentId and responseId further down are Longs. Nothing in
   * the class links or converts between them.
   */
  private String id;
  private Agent respondingAgent;
  /**
   * Both timestamps are boxed Longs, so a message without one holds null rather than 0. A caller
   * that unboxes them must check for null first.
   */
  private Long receiveDate;
  private Long publishDate;
  private Boolean createdDuringBusinessHours;
  private Long customerWaitTimeMillis;
  private String url;
  private String title;
  /**
   * Held as a Set, so tags that AttachedTag counts as equal are kept only once when the JSON array
   * is read.
   */
  private Set<AttachedTag> tags;
  private String text;
  private Author author;
  /**
   * Repeated ids in the incoming array collapse into a single entry because this is a Set.
   */
  private Set<Long> relatedConversationIds;
  private Boolean userHasPermissionToView;
  private String network;
  private String networkinstance;
  private List<MediaEntry> mediaEntries;
  private Response response;
  private DocumentType documentType;
  private List<URLRecord> urlRecords;
  private String responseHandle;
  private Long responseId;
  private Long documentId;
  private Long conversationDisplayId;
  /**
   * This is the only primitive flag. When the JSON omits it, it stays false rather than null,
   * unlike the Boolean fields around it.
   */
  private boolean isPrivate;
  private String postContent;
  private String listeningTokenExternalId;
  private Boolean isStreamDocument;
  private List<KeyValue> lakeProperties;
  /**
   * Free-form metadata. With Jackson's untyped binding, nested objects arrive as maps, arrays as
   * lists, and scalars as strings, numbers or booleans.
   */
  private Map<String, Object> docMeta;
  private Boolean isSourceHidden;
  private Boolean isSourceDeleted;
  private Boolean isSoftAttached;
  private Boolean isReferenceDoc;
  private UUID lswUuid;
  private String inReplySourceId;
  private String inResponseToDocLswUuid;
  private IngestMethod ingestMethod;
  /**
   * Has the same type as the enclosing class, so a quoted message is read by the same rules. It
   * may quote another message in turn.
   */
  private Message quotedDocument;
  private FormResponsePayload formResponse;
  private Boolean gdprDeleted;

  public Author getAuthor() {
    return author;
  }

  public Long getConversationDisplayId() {
    return conversationDisplayId;
  }

  public Boolean getCreatedDuringBusinessHours() {
    return createdDuringBusinessHours;
  }

  public Long getCustomerWaitTimeMillis() {
    return customerWaitTimeMillis;
  }

  public Map<String, Object> getDocMeta() {
    return docMeta;
  }

  public Long getDocumentId() {
    return documentId;
  }

  public DocumentType getDocumentType() {
    return documentType;
  }

  public FormResponsePayload getFormResponse() {
    return formResponse;
  }

  public String getId() {
    return id;
  }

  public String getInReplySourceId() {
    return inReplySourceId;
  }

  public String getInResponseToDocLswUuid() {
    return inResponseToDocLswUuid;
  }

  public IngestMethod getIngestMethod() {
    return ingestMethod;
  }

  /**
   * Named getIsPrivate rather than isPrivate, so the JSON property is isPrivate. It returns false
   * when unset, never null.
   */
  public boolean getIsPrivate() {
    return isPrivate;
  }

  public Boolean getIsReferenceDoc() {
    return isReferenceDoc;
  }

  public Boolean getIsSoftAttached() {
    return isSoftAttached;
  }

  public Boolean getIsSourceDeleted() {
    return isSourceDeleted;
  }

  public Boolean getIsSourceHidden() {
    return isSourceHidden;
  }

  public Boolean getIsStreamDocument() {
    return isStreamDocument;
  }

  public List<KeyValue> getLakeProperties() {
    return lakeProperties;
  }

  public String getListeningTokenExternalId() {
    return listeningTokenExternalId;
  }

  public UUID getLswUuid() {
    return lswUuid;
  }

  /**
   * The accessor pair is getMedia and setMedia, so under default Jackson naming the JSON property
   * is media, not mediaEntries.
   */
  public List<MediaEntry> getMedia() {
    return mediaEntries;
  }

  public String getNetwork() {
    return network;
  }

  public String getNetworkinstance() {
    return networkinstance;
  }

  public String getPostContent() {
    return postContent;
  }

  public Long getPublishDate() {
    return publishDate;
  }

  public Message getQuotedDocument() {
    return quotedDocument;
  }

  public Long getReceiveDate() {
    return receiveDate;
  }

  public Set<Long> getRelatedConversationIds() {
    return relatedConversationIds;
  }

  public Agent getRespondingAgent() {
    return respondingAgent;
  }

  public Response getResponse() {
    return response;
  }

  public String getResponseHandle() {
    return responseHandle;
  }

  public Long getResponseId() {
    return responseId;
  }

  public Set<AttachedTag> getTags() {
    return tags;
  }

  public String getText() {
    return text;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public List<URLRecord> getUrlRecords() {
    return urlRecords;
  }

  public Boolean getUserHasPermissionToView() {
    return userHasPermissionToView;
  }

  /**
   * Like the other Boolean getters, this can return null. Using the result directly in a condition
   * unboxes it and throws NullPointerException when the value was never set.
   */
  public Boolean isGDPRDeleted() {
    return gdprDeleted;
  }

  public void setAuthor(Author author) {
    this.author = author;
  }

  public void setConversationDisplayId(Long conversationDisplayId) {
    this.conversationDisplayId = conversationDisplayId;
  }

  public void setCreatedDuringBusinessHours(Boolean createdDuringBusinessHours) {
    this.createdDuringBusinessHours = createdDuringBusinessHours;
  }

  public void setCustomerWaitTimeMillis(Long customerWaitTimeMillis) {
    this.customerWaitTimeMillis = customerWaitTimeMillis;
  }

  /**
   * The body only stores the map, but IOException is a checked exception, so any Java caller must
   * still catch or declare it.
   */
  public void setDocMeta(Map<String, Object> docMeta) throws IOException {
    this.docMeta = docMeta;
  }

  public void setDocumentId(Long documentId) {
    this.documentId = documentId;
  }

  public void setDocumentType(DocumentType documentType) {
    this.documentType = documentType;
  }

  public void setFormResponse(FormResponsePayload formResponse) {
    this.formResponse = formResponse;
  }

  public void setGDPRDeleted(Boolean gdprDeleted){
    this.gdprDeleted=gdprDeleted;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setInReplySourceId(String inReplySourceId) {
    this.inReplySourceId = inReplySourceId;
  }

  public void setInResponseToDocLswUuid(String inResponseToDocLswUuid) {
    this.inResponseToDocLswUuid = inResponseToDocLswUuid;
  }

  public void setIngestMethod(IngestMethod ingestMethod) {
    this.ingestMethod = ingestMethod;
  }

  /**
   * Takes a primitive boolean to match the field, so this flag has no unset state to record.
   */
  public void setIsPrivate(boolean aPrivate) {
    isPrivate = aPrivate;
  }

  public void setIsReferenceDoc(Boolean referenceDoc) {
    isReferenceDoc = referenceDoc;
  }

  public void setIsSoftAttached(Boolean softAttached) {
    isSoftAttached = softAttached;
  }

  public void setIsSourceDeleted(Boolean sourceDeleted) {
    isSourceDeleted = sourceDeleted;
  }

  public void setIsSourceHidden(Boolean sourceHidden) {
    isSourceHidden = sourceHidden;
  }

  public void setIsStreamDocument(Boolean streamDocument) {
    isStreamDocument = streamDocument;
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes to that list show through
   * getLakeProperties. The other collection setters behave the same way.
   */
  public void setLakeProperties(List<KeyValue> lakeProperties) {
    this.lakeProperties = lakeProperties;
  }

  public void setListeningTokenExternalId(String listeningTokenExternalId) {
    this.listeningTokenExternalId = listeningTokenExternalId;
  }

  public void setLswUuid(UUID lswUuid) {
    this.lswUuid = lswUuid;
  }

  public void setMedia(List<MediaEntry> mediaEntries) {
    this.mediaEntries = mediaEntries;
  }

  public void setNetwork(String network) {
    this.network = network;
  }

  public void setNetworkinstance(String networkinstance) {
    this.networkinstance = networkinstance;
  }

  public void setPostContent(String postContent) {
    this.postContent = postContent;
  }

  public void setPublishDate(Long publishDate) {
    this.publishDate = publishDate;
  }

  /**
   * Stores the reference as given. Nothing limits how deeply quoted documents nest, so the chain
   * is as deep as the input.
   */
  public void setQuotedDocument(Message quotedDocument) {
    this.quotedDocument = quotedDocument;
  }

  public void setReceiveDate(Long receiveDate) {
    this.receiveDate = receiveDate;
  }

  public void setRelatedConversationIds(Set<Long> relatedConversationIds) {
    this.relatedConversationIds = relatedConversationIds;
  }

  public void setRespondingAgent(Agent respondingAgent) {
    this.respondingAgent = respondingAgent;
  }

  public void setResponse(Response response) {
    this.response = response;
  }

  public void setResponseHandle(String responseHandle) {
    this.responseHandle = responseHandle;
  }

  public void setResponseId(Long responseId) {
    this.responseId = responseId;
  }

  public void setTags(Set<AttachedTag> tags) {
    this.tags = tags;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setUrlRecords(List<URLRecord> urlRecords) {
    this.urlRecords = urlRecords;
  }

  public void setUserHasPermissionToView(Boolean userHasPermissionToView) {
    this.userHasPermissionToView = userHasPermissionToView;
  }
}
