/*
 * Holds the review of a submitted draft: the company, case and document being answered, the draft
 * and its submitter, the reviewer's revised text, note, disposition and decision, and handle times
 * and resulting ids. Jackson creates it through the private annotated constructor, which maps each
 * JSON key to a field and runs several of them through ValueCopier.copy; unknown keys are skipped.
 * No setters exist, so the fields keep what the constructor gave them. equals, hashCode and
 * toString cover all nineteen fields.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melvetro.socialweb.serialization.api.v2.conversation.Agent;
import com.melvetro.socialweb.serialization.model.Case;
import com.melvetro.socialweb.serialization.model.Company;
import com.melvetro.socialweb.serialization.model.Disposition;
import common.ValueCopier;

import java.io.IOException;
import java.util.Objects;

/**
 * Contains info about review of a draft by the responder
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseApproval {
  private Company company;
  /**
   * Named caze because case is a Java keyword; the JSON key and this class's toString use case,
   * while the builder's toString prints caze.
   */
  private Case caze;
  private Long respondToDocId;
  private Long respondToDocCreateDttm;

  private Long draftId;
  private Agent submitter;
  private Long submittedDttm;
  private String submittedText;
  /**
   * Boxed Long, so a handle time missing from the JSON stays null instead of becoming zero; the
   * same holds for reviewerHandleTimeMillis.
   */
  private Long submitterHandleTimeMillis;

  private Agent reviewer;
  private Long reviewedDttm;
  private String revisedText;
  private String reviewerNote;

  private Disposition reviewerDisposition;
  private ReviewDecision reviewerDecision;

  private Long reviewerHandleTimeMillis;
  private Long responseId;
  private Long documentId;
  /**
   * Boxed Boolean with three states, so null, true and false are distinct and equals treats null
   * as different from false.
   */
  private Boolean isPrivate;

  public static ResponseApprovalBuilder builder() {
    return new ResponseApprovalBuilder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so a subclass instance never equals a ResponseApproval even
    // when every field matches.
    if (o != null && getClass() == o.getClass()) {
      ResponseApproval approval = (ResponseApproval) o;
      // Reads the case through getCase() while hashCode reads caze directly; both give the same
      // value, so equal objects still hash alike.
      return Objects.equals(company, approval.company) && Objects.equals(getCase(), approval.getCase())
          && Objects.equals(respondToDocId, approval.respondToDocId)
          && Objects.equals(respondToDocCreateDttm, approval.respondToDocCreateDttm)
          && Objects.equals(draftId, approval.draftId) && Objects.equals(submitter, approval.submitter)
          && Objects.equals(submittedDttm, approval.submittedDttm)
          && Objects.equals(submittedText, approval.submittedText)
          && Objects.equals(submitterHandleTimeMillis, approval.submitterHandleTimeMillis)
          && Objects.equals(reviewer, approval.reviewer)
          && Objects.equals(reviewedDttm, approval.reviewedDttm)
          && Objects.equals(revisedText, approval.revisedText)
          && Objects.equals(reviewerNote, approval.reviewerNote)
          && Objects.equals(reviewerDisposition, approval.reviewerDisposition)
          && Objects.equals(reviewerDecision, approval.reviewerDecision)
          && Objects.equals(reviewerHandleTimeMillis, approval.reviewerHandleTimeMillis)
          && Objects.equals(responseId, approval.responseId)
          && Objects.equals(documentId, approval.documentId)
          && Objects.equals(isPrivate, approval.isPrivate);
    }
    return false;
  }

  public Case getCase() {
    return caze;
  }

  public Company getCompany() {
    return company;
  }

  public Long getDocumentId() {
    return documentId;
  }

  public Long getDraftId() {
    return draftId;
  }

  /**
   * With the get prefix removed, Jackson writes this under the key isPrivate, the same key the
   * constructor reads.
   */
  public Boolean getIsPrivate() {
    return isPrivate;
  }

  public Long getRespondToDocCreateDttm() {
    return respondToDocCreateDttm;
  }

  public Long getRespondToDocId() {
    return respondToDocId;
  }

  public Long getResponseId() {
    return responseId;
  }

  public Long getReviewedDttm() {
    return reviewedDttm;
  }

  public Agent getReviewer() {
    return reviewer;
  }

  public ReviewDecision getReviewerDecision() {
    return reviewerDecision;
  }

  public Disposition getReviewerDisposition() {
    return reviewerDisposition;
  }

  public Long getReviewerHandleTimeMillis() {
    return reviewerHandleTimeMillis;
  }

  public String getReviewerNote() {
    return reviewerNote;
  }

  public String getRevisedText() {
    return revisedText;
  }

  public Long getSubmittedDttm() {
    return submittedDttm;
  }

  public String getSubmittedText() {
    return submittedText;
  }

  public Agent getSubmitter() {
    return submitter;
  }

  public Long getSubmitterHandleTimeMillis() {
    return submitterHandleTimeMillis;
  }

  /**
   * Objects.hash counts each null field as 0, so an approval with every field null still has a
   * stable hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(company, caze, respondToDocId, respondToDocCreateDttm, draftId, submitter, submittedDttm,
        submittedText, submitterHandleTimeMillis, reviewer, reviewedDttm, revisedText, reviewerNote,
        reviewerDisposition, reviewerDecision, reviewerHandleTimeMillis, responseId, documentId, isPrivate);
  }

  @Override
  public String toString() {
    // Labels caze as case, matching the JSON key rather than the field name.
    return getClass().getName() + "(company=" + company + ", case=" + caze + ", respondToDocId=" + respondToDocId
        + ", respondToDocCreateDttm=" + respondToDocCreateDttm + ", draftId=" + draftId + ", submitter="
        + submitter + ", submittedDttm=" + submittedDttm + ", submittedText=" + submittedText
        + ", submitterHandleTimeMillis=" + submitterHandleTimeMillis + ", reviewer=" + reviewer
        + ", reviewedDttm=" + reviewedDttm + ", revisedText=" + revisedText + ", reviewerNote=" + reviewerNote
        + ", reviewerDisposition=" + reviewerDisposition + ", reviewerDecision=" + reviewerDecision
        + ", reviewerHandleTimeMillis=" + reviewerHandleTimeMillis + ", responseId=" + responseId
        + ", documentId=" + documentId + ", isPrivate=" + isPrivate + ")";
  }

  /**
   * Each parameter takes the JSON property of the same name, except case, which fills caze; a
   * property missing from the JSON arrives as null.
   */
  @JsonCreator
  private ResponseApproval(@JsonProperty("company") Company company, @JsonProperty("case") Case caze,
      @JsonProperty("respondToDocId") Long respondToDocId,
      @JsonProperty("respondToDocCreateDttm") Long respondToDocCreateDttm,
      @JsonProperty("draftId") Long draftId, @JsonProperty("submitter") Agent submitter,
      @JsonProperty("submittedDttm") Long submittedDttm, @JsonProperty("submittedText") String submittedText,
      @JsonProperty("submitterHandleTimeMillis") Long submitterHandleTimeMillis,
      @JsonProperty("reviewer") Agent reviewer, @JsonProperty("reviewedDttm") Long reviewedDttm,
      @JsonProperty("revisedText") String revisedText, @JsonProperty("reviewerNote") String reviewerNote,
      @JsonProperty("reviewerDisposition") Disposition reviewerDisposition,
      @JsonProperty("reviewerDecision") ReviewDecision reviewerDecision,
      @JsonProperty("reviewerHandleTimeMillis") Long reviewerHandleTimeMillis,
      @JsonProperty("responseId") Long responseId, @JsonProperty("documentId") Long documentId,
      @JsonProperty("isPrivate") Boolean isPrivate) throws IOException {
    // Stores what ValueCopier.copy returns for the argument; the same call is used for caze,
    // respondToDocId, draftId, submitter, submittedDttm, submittedText, reviewer, reviewedDttm and
    // reviewerDecision.
    this.company = ValueCopier.copy(company);
    this.caze = ValueCopier.copy(caze);
    this.respondToDocId = ValueCopier.copy(respondToDocId);
    // Stored as given, without ValueCopier.copy, as are submitterHandleTimeMillis, revisedText,
    // reviewerNote, reviewerDisposition and the last four fields.
    this.respondToDocCreateDttm = respondToDocCreateDttm;
    this.draftId = ValueCopier.copy(draftId);
    this.submitter = ValueCopier.copy(submitter);
    this.submittedDttm = ValueCopier.copy(submittedDttm);
    this.submittedText = ValueCopier.copy(submittedText);
    this.submitterHandleTimeMillis = submitterHandleTimeMillis;
    this.reviewer = ValueCopier.copy(reviewer);
    this.reviewedDttm = ValueCopier.copy(reviewedDttm);
    this.revisedText = revisedText;
    this.reviewerNote = reviewerNote;
    this.reviewerDisposition = reviewerDisposition;
    this.reviewerDecision = ValueCopier.copy(reviewerDecision);
    this.reviewerHandleTimeMillis = reviewerHandleTimeMillis;
    this.responseId = responseId;
    this.documentId = documentId;
    this.isPrivate = isPrivate;
  }

  /**
   * Holds its own copy of all nineteen fields under the same names as ResponseApproval, including
   * caze.
   */
  public static class ResponseApprovalBuilder {
    private Company company;
    private Case caze;
    private Long respondToDocId;
    private Long respondToDocCreateDttm;
    private Long draftId;
    private Agent submitter;
    private Long submittedDttm;
    private String submittedText;
    private Long submitterHandleTimeMillis;
    private Agent reviewer;
    private Long reviewedDttm;
    private String revisedText;
    private String reviewerNote;
    private Disposition reviewerDisposition;
    private ReviewDecision reviewerDecision;
    private Long reviewerHandleTimeMillis;
    private Long responseId;
    private Long documentId;
    private Boolean isPrivate;

    /**
     * Package-private, so code outside this package gets a builder only through builder().
     */
    ResponseApprovalBuilder() {
    }

    @Override
    public String toString() {
      // Prints null for every field not yet set, and names the case field caze, unlike
      // ResponseApproval's toString.
      return ResponseApprovalBuilder.class.getName() + "(company=" + company + ", caze=" + caze
          + ", respondToDocId=" + respondToDocId + ", respondToDocCreateDttm=" + respondToDocCreateDttm
          + ", draftId=" + draftId + ", submitter=" + submitter + ", submittedDttm=" + submittedDttm
          + ", submittedText=" + submittedText + ", submitterHandleTimeMillis=" + submitterHandleTimeMillis
          + ", reviewer=" + reviewer + ", reviewedDttm=" + reviewedDttm + ", revisedText=" + revisedText
          + ", reviewerNote=" + reviewerNote + ", reviewerDisposition=" + reviewerDisposition
          + ", reviewerDecision=" + reviewerDecision + ", reviewerHandleTimeMillis=" + reviewerHandleTimeMillis
          + ", responseId=" + responseId + ", documentId=" + documentId + ", isPrivate=" + isPrivate + ")";
    }
  }
}
