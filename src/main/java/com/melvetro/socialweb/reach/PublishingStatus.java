/*
 * Plain data holder for the company's publishing status as returned by PublishingStatusService.
 */
package com.melvetro.socialweb.reach;

public class PublishingStatus {
    public String companyKey;
    public boolean publishingDisabled;
    public String publishingDisabledReason;
    public long createdTS;
    public long lastUpdatedTS;
    public String lastUpdatedByUuid;

}
