/*
 * Holds an approval's outcome. Only status is public; the other fields are private with no
 * accessors and are read only through toString.
 */
package com.melvetro.socialweb.reach.models;

public class ApprovalSummary {
    public String status;
    private String inputType;
    private Long approveTS;
    private String previousStatus;
    private String approvalUuid;
    private String comment;

    @Override
    public String toString() {
        return "ApprovalSummary [status = " + status + ", inputType = " + inputType + ", approveTS = " + approveTS + ", previousStatus = " + previousStatus + ", approvalUuid = " + approvalUuid + "," +
                " comment = " + comment + "]";
    }
}
