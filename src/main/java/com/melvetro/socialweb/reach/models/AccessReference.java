/*
 * Plain data holder for an approval step's access reference: a pair of reference types plus the
 * uuid it points at, with a debug string.
 */
package com.melvetro.socialweb.reach.models;

public class AccessReference {
    public String scheduledPostReferenceType;
    public String entityReferenceType;
    public String referenceUuid;
    @Override
    public String toString(){
        return "ClassPojo [scheduledPostReferenceType = "+scheduledPostReferenceType+", entityReferenceType = "+entityReferenceType+", referenceUuid = "+referenceUuid+"]";
    }

}
