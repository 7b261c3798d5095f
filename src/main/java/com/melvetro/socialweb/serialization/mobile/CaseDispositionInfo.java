/*
 * Sorts case dispositions into seven collections by the state or action they belong to: available,
 * awaiting help, close, in progress, in review, responded and snooze. It has no logic and no
 * Jackson annotations; each collection is stored and returned by reference through a getter and
 * setter pair.
 */
package com.melvetro.socialweb.serialization.mobile;

import java.util.Collection;

public class CaseDispositionInfo {
    /**
     * Typed as Collection, so a caller may supply a List, a Set or another implementation, and
     * ordering and duplicates follow that choice.
     */
    private Collection<CaseDisposition> availableDispositions;
    private Collection<CaseDisposition> awaitingHelpDispositions;
    /**
     * Holds the same CaseDisposition type as the closeDispositions list in CacheInfo, but as a
     * Collection rather than a List.
     */
    private Collection<CaseDisposition> closeDispositions;
    private Collection<CaseDisposition> inProgressDispositions;
    private Collection<CaseDisposition> inReviewDispositions;
    private Collection<CaseDisposition> respondedDispositions;
    private Collection<CaseDisposition> snoozeDispositions;

    /**
     * Returns the stored collection itself, not a copy; null when it was never set.
     */
    public Collection<CaseDisposition> getAvailableDispositions() {
        return availableDispositions;
    }

    public Collection<CaseDisposition> getAwaitingHelpDispositions() {
        return awaitingHelpDispositions;
    }

    public Collection<CaseDisposition> getCloseDispositions() {
        return closeDispositions;
    }

    public Collection<CaseDisposition> getInProgressDispositions() {
        return inProgressDispositions;
    }

    public Collection<CaseDisposition> getInReviewDispositions() {
        return inReviewDispositions;
    }

    public Collection<CaseDisposition> getRespondedDispositions() {
        return respondedDispositions;
    }

    public Collection<CaseDisposition> getSnoozeDispositions() {
        return snoozeDispositions;
    }

    public void setAvailableDispositions(Collection<CaseDisposition> availableDispositions) {
        this.availableDispositions = availableDispositions;
    }

    public void setAwaitingHelpDispositions(Collection<CaseDisposition> awaitingHelpDispositions) {
        this.awaitingHelpDispositions = awaitingHelpDispositions;
    }

    public void setCloseDispositions(Collection<CaseDisposition> closeDispositions) {
        this.closeDispositions = closeDispositions;
    }

    public void setInProgressDispositions(Collection<CaseDisposition> inProgressDispositions) {
        this.inProgressDispositions = inProgressDispositions;
    }

    public void setInReviewDispositions(Collection<CaseDisposition> inReviewDispositions) {
        this.inReviewDispositions = inReviewDispositions;
    }

    public void setRespondedDispositions(Collection<CaseDisposition> respondedDispositions) {
        this.respondedDispositions = respondedDispositions;
    }
    /**
     * Stores the collection that getSnoozeDispositions later returns, by reference and without
     * copying.
     */
    public void setSnoozeDispositons(Collection<CaseDisposition> snoozeDispositions) {
        this.snoozeDispositions = snoozeDispositions;
    }
}
