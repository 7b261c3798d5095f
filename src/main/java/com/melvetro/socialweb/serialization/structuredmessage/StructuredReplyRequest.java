package com.melvetro.socialweb.serialization.structuredmessage;

import static com.google.common.base.Objects.equal;
import static java.util.Objects.hash;
import static org.apache.commons.lang3.builder.ToStringBuilder.reflectionToString;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.structuredmessage.payload.FormResponsePayload;
import com.melvetro.socialweb.serialization.structuredmessage.payload.FormTemplatePayload;

/**
 *<p>
 *     Request object describing a structured reply.
 *</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StructuredReplyRequest {

    /**
     *<p>
     *     The field key of the customer's CRM profile.
     *</p>
     */
    private String crmProviderFieldKey;

    /**
     *<p>
     *     The provider stub that specifies the provider associated with the
     *     customer's CRM profile information.
     *</p>
     */
    private ProviderStub crmProviderStub;

    /**
     *<p>
     *     A custom extension for your own JSON template.
     *</p>
     */
    private CustomExtension customExtension;

    /**
     *<p>
     *     Deletion status of the structured reply.
     *</p>
     */
    private boolean deleted;

    /**
     *<p>
     *     A text string that identifies the structured reply.
     *</p>
     */
    private String displayName;

    /**
     *<p>
     *     The form request to be sent to a user.
     *</p>
     */
    private FormTemplatePayload formRequest;

    /**
     *<p>
     *     The form response submitted by a user.
     *</p>
     */
    private FormResponsePayload formResponse;
    /**
     *<p>
     *     The GenericCardsTemplate object.
     *</p>
     */
    private GenericCardsTemplate genericCards;
    /**
     *<p>
     *     The ID of the structured reply.
     *</p>
     */
    private long id;
    /**
     *<p>
     *     The LinkButtonListTemplate object.
     *</p>
     */
    private LinkButtonListTemplate linkButtonList;
    /**
     *<p>
     *     The list picker object.
     *</p>
     */
    private ListPicker listPicker;
    /**
     *<p>
     *     The location request object.
     *</p>
     */
    private LocationRequest locationRequest;
    /**
     *<p>
     *     Metadata that is attached to the structured reply.
     *</p>
     */
    private String metadata;
    /**
     *<p>
     *      The provider stub that identifies the provider of the structured reply.
     *</p>
     */
    private ProviderStub providerStub;
    /**
     *<p>
     *     The QuickRepliesTemplate object.
     *</p>
     */
    private QuickRepliesTemplate quickReplies;
    /**
     *<p>
     *     The value of the scope field.
     *</p>
     */
    private String scope;
    /**
     *<p>
     *     The text of the structured reply.
     *</p>
     */
    private String structuredText;
    /**
     *<p>
     *     The SuggestedRepliesTemplate object.
     *</p>
     */
    private SuggestedRepliesTemplate suggestedReplies;
    /**
     *<p>
     *     The ID of the tag that is associated with the structured reply.
     *</p>
     */
    private Long tagID;
    /**
     *<p>
     *     The timestamp of when the structured reply was created.
     *</p>
     */
    private long timeCreated;
    /**
     *<p>
     *     The timestamp of when the structured reply was last updated.
     *</p>
     */
    private Long timeModified;
    /**
     *<p>
     *     The type of the template.
     *</p>
     */
    private String type;
    /**
     *<p>
     *     The Webview object.
     *</p>
     */
    private Webview webview;

    // region getters and setters

    public String getCrmProviderFieldKey() {
        return crmProviderFieldKey;
    }
    public ProviderStub getCrmProviderStub() {
        return crmProviderStub;
    }
    public CustomExtension getCustomExtension() {
        return customExtension;
    }
    public String getDisplayName() {
        return displayName;
    }
    public FormTemplatePayload getFormRequest() {
        return formRequest;
    }
    public FormResponsePayload getFormResponse() {
        return formResponse;
    }
    public GenericCardsTemplate getGenericCards() {
        return genericCards;
    }
    /**
     * Boxes the primitive id, so this never returns null. An unset id reads as 0, and because
     * NON_NULL drops only nulls, it is still written to JSON as 0.
     */
    public Long getId() {
        return id;
    }
    public LinkButtonListTemplate getLinkButtonList() {
        return linkButtonList;
    }
    public ListPicker getListPicker() {
        return listPicker;
    }
    public LocationRequest getLocationRequest() {
        return locationRequest;
    }
    public String getMetadata() {
        return metadata;
    }
    public ProviderStub getProviderStub() {
        return providerStub;
    }
    public QuickRepliesTemplate getQuickReplies() {
        return quickReplies;
    }
    public String getScope() {
        return scope;
    }
    public String getStructuredText() {
        return structuredText;
    }
    public SuggestedRepliesTemplate getSuggestedReplies() {
        return suggestedReplies;
    }
    /**
     * Kept as a wrapper, so null means no tag and the property is left out of the JSON under
     * NON_NULL.
     */
    public Long getTagID() {
        return tagID;
    }
    /**
     * Like getId, this never returns null. An unset creation time reads as 0 and is always
     * serialized.
     */
    public Long getTimeCreated() {
        return timeCreated;
    }
    /**
     * Null until set, and then the property is left out of the JSON.
     */
    public Long getTimeModified() {
        return timeModified;
    }
    public String getType() {
        return type;
    }
    public Webview getWebview() {
        return webview;
    }
    /**
     * A primitive, so it is always serialized, as false when never set.
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Each setter returns this, so a request can be built in one chained expression.
     */
    public StructuredReplyRequest setCrmProviderFieldKey(String crmProviderFieldKey) {
        this.crmProviderFieldKey = crmProviderFieldKey;
        return this;
    }

    public StructuredReplyRequest setCrmProviderStub(ProviderStub crmProviderStub) {
        this.crmProviderStub = crmProviderStub;
        return this;
    }

    public StructuredReplyRequest setCustomExtension(CustomExtension customExtension) {
        this.customExtension = customExtension;
        return this;
    }

    public StructuredReplyRequest setDeleted(boolean deleted) {
        this.deleted = deleted;
        return this;
    }
    public StructuredReplyRequest setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public StructuredReplyRequest setFormRequest(FormTemplatePayload formRequest) {
        this.formRequest = formRequest;
        return this;
    }

    public StructuredReplyRequest setFormResponse(FormResponsePayload formResponse) {
        this.formResponse = formResponse;
        return this;
    }

    public StructuredReplyRequest setGenericCards(GenericCardsTemplate genericCards) {
        this.genericCards = genericCards;
        return this;
    }
    /**
     * The Long is unboxed into a primitive field, so passing null throws NullPointerException
     * rather than clearing the id.
     */
    public StructuredReplyRequest setId(Long id) {
        this.id = id;
        return this;
    }

    public StructuredReplyRequest setLinkButtonList(LinkButtonListTemplate linkButtonList) {
        this.linkButtonList = linkButtonList;
        return this;
    }

    public StructuredReplyRequest setListPicker(ListPicker listPicker) {
        this.listPicker = listPicker;
        return this;
    }

    public StructuredReplyRequest setLocationRequest(LocationRequest locationRequest) {
        this.locationRequest = locationRequest;
        return this;
    }

    public StructuredReplyRequest setMetadata(String metadata) {
        this.metadata = metadata;
        return this;
    }

    public StructuredReplyRequest setProviderStub(ProviderStub providerStub) {
        this.providerStub = providerStub;
        return this;
    }

    public StructuredReplyRequest setQuickReplies(QuickRepliesTemplate quickReplies) {
        this.quickReplies = quickReplies;
        return this;
    }

    public StructuredReplyRequest setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public StructuredReplyRequest setStructuredText(String structuredText) {
        this.structuredText = structuredText;
        return this;
    }

    public StructuredReplyRequest setSuggestedReplies(SuggestedRepliesTemplate suggestedReplies) {
        this.suggestedReplies = suggestedReplies;
        return this;
    }
    /**
     * Null is accepted here and drops the tag from the serialized form.
     */
    public StructuredReplyRequest setTagID(Long tagID) {
        this.tagID = tagID;
        return this;
    }

    /**
     * Null cannot be stored here; unboxing it into the primitive field throws
     * NullPointerException.
     */
    public StructuredReplyRequest setTimeCreated(Long timeCreated) {
        this.timeCreated = timeCreated;
        return this;
    }

    /**
     * Null is accepted here and drops the property from the serialized form.
     */
    public StructuredReplyRequest setTimeModified(Long timeModified) {
        this.timeModified = timeModified;
        return this;
    }

    public StructuredReplyRequest setType(String type) {
        this.type = type;
        return this;
    }

    public StructuredReplyRequest setWebview(Webview webview) {
        this.webview = webview;
        return this;
    }

    // endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so a subclass instance never equals a plain
        // instance and equals stays symmetric.
        if ( o == null || getClass() != o.getClass() ) return false;
        StructuredReplyRequest that = (StructuredReplyRequest) o;
        // The primitive flag is compared directly; every other field goes through equal.
        return deleted == that.deleted &&
                equal( crmProviderFieldKey, that.crmProviderFieldKey ) &&
                equal( id, that.id ) &&
                equal( metadata, that.metadata ) &&
                equal( providerStub, that.providerStub ) &&
                equal( crmProviderStub, that.crmProviderStub ) &&
                equal( scope, that.scope ) &&
                equal( structuredText, that.structuredText ) &&
                equal( tagID, that.tagID ) &&
                equal( timeCreated, that.timeCreated ) &&
                equal( timeModified, that.timeModified ) &&
                equal( displayName, that.displayName ) &&
                equal( type, that.type ) &&
                equal( webview, that.webview ) &&
                equal( locationRequest, that.locationRequest ) &&
                equal( listPicker, that.listPicker ) &&
                equal( customExtension, that.customExtension ) &&
                equal( suggestedReplies, that.suggestedReplies ) &&
                equal( genericCards, that.genericCards ) &&
                equal( linkButtonList, that.linkButtonList ) &&
                equal(formRequest, that.formRequest) &&
                equal(formResponse, that.formResponse) &&
                equal( quickReplies, that.quickReplies );
    }
    @Override
    public int hashCode() {
        // Must hash exactly the fields equals compares, so equal requests get equal hashes. A
        // field added to one method has to be added to the other.
        return hash( crmProviderFieldKey, deleted, id, metadata, providerStub, crmProviderStub, scope, structuredText, tagID,
            timeCreated, timeModified, displayName, type, webview, locationRequest, listPicker,
            customExtension, suggestedReplies, genericCards, linkButtonList, formRequest, formResponse, quickReplies  );
    }
    @Override
    public String toString() {
        return reflectionToString( this );
    }
}
