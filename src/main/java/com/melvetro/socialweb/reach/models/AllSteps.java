/*
 * Plain data for one step of an approval flow, recording its approver, rule, target, state and
 * timestamps.
 */
package com.melvetro.socialweb.reach.models;

public class AllSteps {
    public String id;
    public AccessReference accessReference;
    public String lastUpdatedByUuid;
    public String approverUuid;
    public String ruleUuid;
    public TargetReference targetReference;
    public ApprovalStateInputType state;
    /**
     * order, automatic, proposed and lastUpdatedTS arrive as strings, while approveTS is a
     * primitive long that defaults to 0 when unset.
     */
    public String order;
    public String lastUpdatedTS;
    public String automatic;
    public String proposed;
    public long approveTS;

    @Override
    public String toString() {
        return "ClassPojo [id = " + id + ", lastUpdatedByUuid = " + lastUpdatedByUuid + ", targetReference = " + targetReference + ", order = " + order + ", lastUpdatedTS = " + lastUpdatedTS + ", automatic = " + automatic + ", approveTS = " + approveTS + ", accessReference = " + accessReference + ", approverUuid = " + approverUuid + ", state = " + state + ", proposed = " + proposed + ", ruleUuid = " + ruleUuid + "]";
    }
}
