/*
 * Records a change to a document of kind ATTACH, REMOVE or UNKNOWN, tied to a company, document
 * and case ids, a network type and id, three external ids, an AccessLevel idScope and a user id.
 * Jackson builds it through the public no-argument constructor, which starts every field at null.
 * Equality compares all eleven fields, with the two enum fields compared by identity, and hashCode
 * hashes the same eleven.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.AccessLevel;
import com.melvetro.socialweb.serialization.model.Company;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentChange {
  /**
   * UNKNOWN is a third value besides ATTACH and REMOVE; changeType can also be null, since nothing
   * here sets a default.
   */
  public static enum ChangeType { ATTACH, REMOVE, UNKNOWN }
  private ChangeType changeType;
  private Company company;
  private Long documentId;
  private Long caseId;
  private String networkType;
  private String networkId;
  private String externalId;
  private String externalParentId;
  private String externalToplevelId;
  private AccessLevel idScope;
  private Long userId;

  // No-args constructor for Jackson
  public DocumentChange() {
    // All eleven fields start null, and any property missing from the JSON stays null.
    this.changeType = null;
    this.company = null;
    this.documentId = null;
    this.caseId = null;
    this.networkType = null;
    this.networkId = null;
    this.externalId = null;
    this.externalParentId = null;
    this.externalToplevelId = null;
    this.idScope = null;
    this.userId = null;
  }

  @SuppressWarnings("unused")
  private DocumentChange(ChangeType changeType, Company company, Long documentId, Long caseId, String networkType, String networkId, String externalId, String externalParentId, String externalToplevelId, AccessLevel idScope, Long userId) {
    this.changeType = changeType;
    this.company = company;
    this.documentId = documentId;
    this.caseId = caseId;
    this.networkType = networkType;
    this.networkId = networkId;
    this.externalId = externalId;
    this.externalParentId = externalParentId;
    this.externalToplevelId = externalToplevelId;
    this.idScope = idScope;
    this.userId = userId;
  }

  public static DocumentChangeBuilder builder() {
    return new DocumentChangeBuilder();
  }

  public Long getCaseId() {
    return caseId;
  }

  public ChangeType getChangeType() {
    return changeType;
  }

  public Company getCompany() {
    return company;
  }

  public Long getDocumentId() {
    return documentId;
  }

  public String getExternalId() {
    return externalId;
  }

  public String getExternalParentId() {
    return externalParentId;
  }

  public String getExternalToplevelId() {
    return externalToplevelId;
  }

  public AccessLevel getIdScope() {
    return idScope;
  }

  public String getNetworkId() {
    return networkId;
  }

  public String getNetworkType() {
    return networkType;
  }

  public Long getUserId() {
    return userId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact runtime class, so null or any other type returns false before the cast.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DocumentChange other = (DocumentChange) o;
    // changeType and idScope use == because enum constants are singletons; this also works when
    // either side is null, since null == null is true.
    return changeType == other.changeType
        && Objects.equals(company, other.company)
        && Objects.equals(documentId, other.documentId)
        && Objects.equals(caseId, other.caseId)
        && Objects.equals(networkType, other.networkType)
        && Objects.equals(networkId, other.networkId)
        && Objects.equals(externalId, other.externalId)
        && Objects.equals(externalParentId, other.externalParentId)
        && Objects.equals(externalToplevelId, other.externalToplevelId)
        && idScope == other.idScope
        && Objects.equals(userId, other.userId);
  }

  @Override
  public int hashCode() {
    // Enum hashCode is identity-based, so this value can differ between JVM runs though it is
    // stable within one; it suits in-memory maps, not stored keys.
    return Objects.hash(changeType, company, documentId, caseId, networkType, networkId, externalId,
        externalParentId, externalToplevelId, idScope, userId);
  }

  @Override
  public String toString() {
    // String fields are wrapped in single quotes while the others are not, so a null networkType
    // prints as networkType='null' and a null caseId as caseId=null.
    return "DocumentChange{changeType=" + changeType + ", company=" + company + ", documentId=" + documentId
        + ", caseId=" + caseId + ", networkType='" + networkType + "', networkId='" + networkId
        + "', externalId='" + externalId + "', externalParentId='" + externalParentId
        + "', externalToplevelId='" + externalToplevelId + "', idScope=" + idScope + ", userId=" + userId + "}";
  }

  public static class DocumentChangeBuilder {
    /**
     * Private, yet builder() can call it because an enclosing class may use its nested class's
     * private members; elsewhere, builder() is the only way to get one.
     */
    private DocumentChangeBuilder() {
    }
  }
}
