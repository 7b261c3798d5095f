/*
 * Describes one case disposition: a name, display text, an id held as a Long, and enabled,
 * user-selectable and deleted flags, each boxed so any of them can be null.
 */
package com.melvetro.socialweb.serialization.mobile;

public class CaseDisposition {
    /**
     * Fields have package access, so other classes in this package can read and write them without
     * going through the accessors.
     */
    String disposition;
    Long encodedDispositionId;
    String dispositionText;
    Boolean isEnabled;
    Boolean isUserSelectable;
    Boolean isDeleted;

    /**
     * Needed because declaring the six-argument constructor removes the implicit default one, and
     * Jackson's default bean handling creates objects through a no-argument constructor.
     */
    public CaseDisposition() {

    }

    public String getDisposition() {
        return disposition;
    }

    public String getDispositionText() {
        return dispositionText;
    }

    public Long getEncodedDispositionId() {
        return encodedDispositionId;
    }

    /**
     * The get prefix is followed by is, so Jackson maps these getters to properties named
     * isDeleted, isEnabled and isUserSelectable.
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public Boolean getIsUserSelectable() {
        return isUserSelectable;
    }

    public void setDisposition(String disposition) {
        this.disposition = disposition;
    }

    public void setDispositionText(String dispositionText) {
        this.dispositionText = dispositionText;
    }

    public void setEncodedDispositionId(Long encodedDispositionId) {
        this.encodedDispositionId = encodedDispositionId;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setIsUserSelectable(Boolean isUserSelectable) {
        this.isUserSelectable = isUserSelectable;
    }

    /**
     * Arguments follow the field order and are stored as given, with no null checks, so any flag
     * can be left null.
     */
    public CaseDisposition(String disposition,
                           Long encodedDispositionId,
                           String dispositionText,
                           Boolean isEnabled,
                           Boolean isUserSelectable,
                           Boolean isDeleted) {
        this.disposition = disposition;
        this.encodedDispositionId = encodedDispositionId;
        this.dispositionText = dispositionText;
        this.isEnabled = isEnabled;
        this.isUserSelectable = isUserSelectable;
        this.isDeleted = isDeleted;
    }
}
