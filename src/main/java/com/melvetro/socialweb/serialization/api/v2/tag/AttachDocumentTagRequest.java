/*
 * Mutable request bean asking to attach a set of tags to a document within a case, recording which
 * external source made the call. `ExternalSource` values arrive through that enum's lenient
 * creator. There is no `equals` or `hashCode`, so two instances compare by identity only.
 */
package com.melvetro.socialweb.serialization.api.v2.tag;

import java.util.Collection;

public class AttachDocumentTagRequest {

    private Long caseId;
    private Long documentId;
    private ExternalSource externalSource;
    /**
     * The setter stores the caller's collection reference directly, so later changes the caller
     * makes to that collection show through this getter.
     */
    private Collection<Long> tagIds;
    /**
     * A primitive, so it is false whenever the setter is never called, for example when the JSON
     * omits the field.
     */
    private boolean tagWithSystemUser;

    public Long getCaseId() {
        return caseId;
    }

    public Long getDocumentId() {
        return documentId;
    }

    public ExternalSource getExternalSource() {
        return externalSource;
    }

    public Collection<Long> getTagIds() {
        return tagIds;
    }

    public boolean isTagWithSystemUser() {
        return tagWithSystemUser;
    }

    public void setCaseId(final Long caseId) {
        this.caseId = caseId;
    }

    public void setDocumentId(final Long documentId) {
        this.documentId = documentId;
    }

    public void setExternalSource(final ExternalSource externalSource) {
        this.externalSource = externalSource;
    }

    public void setTagIds(final Collection<Long> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTagWithSystemUser(final boolean tagWithSystemUser) {
        this.tagWithSystemUser = tagWithSystemUser;
    }

    @Override
    public String toString() {
        return getClass().getName() + "(" + "externalSource=" + externalSource + ", " + "caseId=" + caseId + ", " + "documentId=" + documentId + ", "
                + "tagIds=" + tagIds + ", " + "tagWithSystemUser=" + tagWithSystemUser + ")";
    }
}
