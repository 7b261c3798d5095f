/*
 * States an approval step can be given; AllSteps also uses this type for its state field.
 */
package com.melvetro.socialweb.reach.models;

public enum ApprovalStateInputType {
    APPROVE,
    REJECT,
    BYPASS,
    TO_APPROVAL,
    CANCEL_APPROVAL,
    ACTIVE
}
