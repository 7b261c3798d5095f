/*
 * Describes a whole form as a JSON-bound bean: identity and text, enabled and deleted flags, tag
 * id sets applied to requests and responses, the ordered field list, team ids, two expiry settings
 * each split into a millisecond amount and a unit name, language, channels, policy links, a domain
 * definition and three injectable style blocks. Setters return this, so a form can be built in one
 * chained expression. Getters hand back the stored collections themselves, so a caller that
 * changes a returned list or set changes this object. Equality and hashing cover all twenty-four
 * fields.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.Channel;

import java.util.List;
import java.util.Objects;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormData {
    private String id;
    private String name;
    private String description;
    /**
     * Primitive flags default to false when the JSON omits them, unlike the boxed Long expiry
     * fields, which stay null.
     */
    private boolean enabled;
    private boolean deleted;
    /**
     * Sets compare by membership, so tag ids listed in another order still give equal forms, and
     * duplicate ids collapse to one entry.
     */
    private Set<Integer> applyTagIdsToRequest;
    private Set<Integer> applyTagIdsToResponse;
    /**
     * Element order matters here: equality uses List.equals, so the same fields in a different
     * order make two forms unequal. Each FormField also carries its own orderIndex.
     */
    private List<FormField> fields;
    private Set<Long> teamIds;
    /**
     * Boxed so that an absent expiry stays null rather than becoming zero. The unit travels beside
     * it as a separate string, and nothing in this class converts between the two.
     */
    private Long expirationInMilli;
    private String expirationTimeUnit;
    /**
     * A second, independent expiry pair, with the same null and unit handling as the pair above.
     */
    private Long linkExpirationInMilli;
    private String linkExpirationTimeUnit;
    private String languageCode;
    private String confirmationMessage;
    /**
     * An ordered list, so equality compares the channels element by element in sequence.
     */
    private List<Channel> channels;
    private String privacyPolicyUrl;
    private String termsConditionsUrl;
    private String authorProfileMapping;
    /**
     * The same domain type that CnameSettings lists; equality here depends on its single name
     * field.
     */
    private CnameDefinition cnameDefinition;
    /**
     * Three style blocks of one type, each compared through that type's own equals.
     */
    private FormInjectableStyle headerHtml;
    private FormInjectableStyle footerHtml;
    private FormInjectableStyle customCss;
    private boolean alwaysShowInWebview;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FormData formData = (FormData) o;
        // The primitive flags are compared first with ==, and && stops at the first mismatch.
        // alwaysShowInWebview is also primitive but goes through Objects.equals, which boxes both
        // values and gives the same result.
        return enabled == formData.enabled &&
                deleted == formData.deleted &&
                Objects.equals(id, formData.id) &&
                Objects.equals(name, formData.name) &&
                Objects.equals(description, formData.description) &&
                Objects.equals(applyTagIdsToRequest, formData.applyTagIdsToRequest) &&
                Objects.equals(applyTagIdsToResponse, formData.applyTagIdsToResponse) &&
                Objects.equals(fields, formData.fields) &&
                Objects.equals(teamIds, formData.teamIds) &&
                Objects.equals(expirationInMilli, formData.expirationInMilli) &&
                Objects.equals(expirationTimeUnit, formData.expirationTimeUnit) &&
                Objects.equals(linkExpirationInMilli, formData.linkExpirationInMilli) &&
                Objects.equals(linkExpirationTimeUnit, formData.linkExpirationTimeUnit) &&
                Objects.equals(languageCode, formData.languageCode) &&
                Objects.equals(confirmationMessage, formData.confirmationMessage) &&
                Objects.equals(channels, formData.channels) &&
                Objects.equals(privacyPolicyUrl, formData.privacyPolicyUrl) &&
                Objects.equals(termsConditionsUrl, formData.termsConditionsUrl) &&
                Objects.equals(cnameDefinition, formData.cnameDefinition) &&
                Objects.equals(headerHtml, formData.headerHtml) &&
                Objects.equals(footerHtml, formData.footerHtml) &&
                Objects.equals(customCss, formData.customCss) &&
                Objects.equals(alwaysShowInWebview, formData.alwaysShowInWebview) &&
                Objects.equals(authorProfileMapping, formData.authorProfileMapping);
    }

    /**
     * Returns the stored set itself, not a copy. Changes a caller makes to it show up in this form
     * and in its next hashCode, which matters if the form sits in a hash-based collection.
     */
    public Set<Integer> getApplyTagIdsToRequest() {
        return applyTagIdsToRequest;
    }

    public Set<Integer> getApplyTagIdsToResponse() {
        return applyTagIdsToResponse;
    }

    public String getAuthorProfileMapping() {
        return authorProfileMapping;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public CnameDefinition getCnameDefinition() {
        return cnameDefinition;
    }

    public String getConfirmationMessage() {
        return confirmationMessage;
    }

    public FormInjectableStyle getCustomCss() {
        return customCss;
    }

    public String getDescription() {
        return description;
    }

    public Long getExpirationInMilli() {
        return expirationInMilli;
    }

    public String getExpirationTimeUnit() {
        return expirationTimeUnit;
    }

    /**
     * Returns the live list; a caller that reorders it changes both the equality and the hash of
     * this form.
     */
    public List<FormField> getFields() {
        return fields;
    }

    public FormInjectableStyle getFooterHtml() {
        return footerHtml;
    }

    public FormInjectableStyle getHeaderHtml() {
        return headerHtml;
    }

    public String getId() {
        return id;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Long getLinkExpirationInMilli() {
        return linkExpirationInMilli;
    }

    public String getLinkExpirationTimeUnit() {
        return linkExpirationTimeUnit;
    }

    public String getName() {
        return name;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public Set<Long> getTeamIds() {
        return teamIds;
    }

    public String getTermsConditionsUrl() {
        return termsConditionsUrl;
    }

    @Override
    public int hashCode() {

        // Hashes all twenty-four fields that equals compares, so forms that are equal always hash
        // alike. The booleans are boxed by the varargs call.
        return Objects.hash(id, name, description, enabled, deleted, applyTagIdsToRequest, applyTagIdsToResponse, fields,
                teamIds, expirationInMilli, expirationTimeUnit, linkExpirationInMilli, linkExpirationTimeUnit, languageCode,
                confirmationMessage, channels, privacyPolicyUrl, termsConditionsUrl, cnameDefinition, headerHtml,
                footerHtml, customCss, alwaysShowInWebview, authorProfileMapping);
    }

    public boolean isAlwaysShowInWebview() {
        return alwaysShowInWebview;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Each setter stores its argument and returns this, allowing for example new
     * FormData().setId(x).setName(y).setEnabled(true) in one expression.
     */
    public FormData setAlwaysShowInWebview(boolean alwaysShowInWebview) {
        this.alwaysShowInWebview = alwaysShowInWebview;
        return this;
    }

    /**
     * Keeps the caller's set by reference, so later changes the caller makes to that set are seen
     * by this form.
     */
    public FormData setApplyTagIdsToRequest(Set<Integer> applyTagIdsToRequest) {
        this.applyTagIdsToRequest = applyTagIdsToRequest;
        return this;
    }

    public FormData setApplyTagIdsToResponse(Set<Integer> applyTagIdsToResponse) {
        this.applyTagIdsToResponse = applyTagIdsToResponse;
        return this;
    }

    public FormData setAuthorProfileMapping(String authorProfileMapping) {
        this.authorProfileMapping = authorProfileMapping;
        return this;
    }

    public FormData setChannels(List<Channel> channels) {
        this.channels = channels;
        return this;
    }

    public FormData setCnameDefinition(CnameDefinition cnameDefinition) {
        this.cnameDefinition = cnameDefinition;
        return this;
    }

    public FormData setConfirmationMessage(String confirmationMessage) {
        this.confirmationMessage = confirmationMessage;
        return this;
    }

    public FormData setCustomCss(FormInjectableStyle customCss) {
        this.customCss = customCss;
        return this;
    }

    public FormData setDeleted(boolean deleted) {
        this.deleted = deleted;
        return this;
    }

    public FormData setDescription(String description) {
        this.description = description;
        return this;
    }

    public FormData setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Null is accepted and means no value; no unit conversion happens here.
     */
    public FormData setExpirationInMilli(Long expirationInMilli) {
        this.expirationInMilli = expirationInMilli;
        return this;
    }

    public FormData setExpirationTimeUnit(String expirationTimeUnit) {
        this.expirationTimeUnit = expirationTimeUnit;
        return this;
    }

    /**
     * Stores the list as given; its order decides equality.
     */
    public FormData setFields(List<FormField> fields) {
        this.fields = fields;
        return this;
    }

    public FormData setFooterHtml(FormInjectableStyle footerHtml) {
        this.footerHtml = footerHtml;
        return this;
    }

    public FormData setHeaderHtml(FormInjectableStyle headerHtml) {
        this.headerHtml = headerHtml;
        return this;
    }

    public FormData setId(String id) {
        this.id = id;
        return this;
    }

    public FormData setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public FormData setLinkExpirationInMilli(Long linkExpirationInMilli) {
        this.linkExpirationInMilli = linkExpirationInMilli;
        return this;
    }

    public FormData setLinkExpirationTimeUnit(String linkExpirationTimeUnit) {
        this.linkExpirationTimeUnit = linkExpirationTimeUnit;
        return this;
    }

    public FormData setName(String name) {
        this.name = name;
        return this;
    }

    public FormData setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
        return this;
    }

    /**
     * Duplicate team ids collapse because the target is a Set.
     */
    public FormData setTeamIds(Set<Long> teamIds) {
        this.teamIds = teamIds;
        return this;
    }

    public FormData setTermsConditionsUrl(String termsConditionsUrl) {
        this.termsConditionsUrl = termsConditionsUrl;
        return this;
    }

    @Override
    public String toString() {
        // Prints channels right after teamIds, an order that differs from equals and hashCode but
        // affects only the text. Nested objects print through their own toString.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("description", description)
                .add("enabled", enabled)
                .add("deleted", deleted)
                .add("applyTagIdsToRequest", applyTagIdsToRequest)
                .add("applyTagIdsToResponse", applyTagIdsToResponse)
                .add("fields", fields)
                .add("teamIds", teamIds)
                .add("channels", channels)
                .add("expirationInMilli", expirationInMilli)
                .add("expirationTimeUnit", expirationTimeUnit)
                .add("linkExpirationInMilli", linkExpirationInMilli)
                .add("linkExpirationTimeUnit", linkExpirationTimeUnit)
                .add("languageCode", languageCode)
                .add("confirmationMessage", confirmationMessage)
                .add("privacyPolicyUrl", privacyPolicyUrl)
                .add("termsConditionsUrl", termsConditionsUrl)
                .add("cnameDefinition", cnameDefinition)
                .add("headerHtml", headerHtml)
                .add("footerHtml", footerHtml)
                .add("customCss", customCss)
                .add("alwaysShowInWebview", alwaysShowInWebview)
                .add("authorProfileMapping", authorProfileMapping)
                .toString();
    }
}
