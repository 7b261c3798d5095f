/*
 * Carries an action id with the document id, token id, comment and attachment URL it goes with, as
 * a plain mutable bean. Either the no-argument constructor plus setters or the five-argument
 * constructor fills it, and the getters read the fields back.
 */
package com.melvetro.socialweb.serialization.api.v2.action;

public class PerformActionInfo {

    private Integer actionId;
    private String comment;
    private String attachmentUrl;
    private Long tokenId;
    private Long documentId;

    public PerformActionInfo() {
    }

    /**
     * Unboxes the Integer field, so calling this before setActionId or the five-argument
     * constructor has assigned it throws NullPointerException.
     */
    public int getActionId() {
        return actionId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getComment() {
        return comment;
    }

    public Long getDocumentId() {
        return documentId;
    }

    public Long getTokenId() {
        return tokenId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDocumentId(Long documentId) {
        this.documentId = documentId;
    }

    public void setTokenId(Long tokenId) {
        this.tokenId = tokenId;
    }

    public PerformActionInfo(Long documentId, Long tokenId, int actionId, String comment, String attachmentUrl) {
        this.documentId = documentId;
        this.tokenId = tokenId;
        this.actionId = actionId;
        this.comment = comment;
        this.attachmentUrl = attachmentUrl;
    }
}
