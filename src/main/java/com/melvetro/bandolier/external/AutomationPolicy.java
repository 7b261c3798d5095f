/*
 * Carries the context of an automation request as nine plain strings: the app id and name, the
 * automation category, the request id with its parent and root ids, the requesting service and
 * user, and a case UUID to route to. No value is parsed or checked. Each setter returns this so a
 * policy builds in one chain, getters read the values back, and equals and hashCode compare all
 * nine field by field.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties( ignoreUnknown = true )
public class AutomationPolicy {

    private String appId;
    private String appName;
    private String automationCategory;
    private String requestId;
    private String requestParentId;
    private String requestRootId;
    private String requestedByService;
    private String requestedByUser;
    private String routeToCaseUuid;

    /**
     * Covers all nine fields in an order that differs from the declarations, which does not affect
     * the result; nulls match nulls through Objects.equals.
     */
    @Override public boolean equals( Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) { return false; }
        AutomationPolicy that = ( AutomationPolicy ) o;
        return Objects.equals( automationCategory, that.automationCategory )
            && Objects.equals( appId, that.appId )
            && Objects.equals( appName, that.appName )
            && Objects.equals( requestedByUser, that.requestedByUser )
            && Objects.equals( routeToCaseUuid, that.routeToCaseUuid )
            && Objects.equals( requestId, that.requestId )
            && Objects.equals( requestParentId, that.requestParentId )
            && Objects.equals( requestRootId, that.requestRootId )
            && Objects.equals( requestedByService, that.requestedByService );
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAutomationCategory() {
        return automationCategory;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestParentId() {
        return requestParentId;
    }

    public String getRequestRootId() {
        return requestRootId;
    }

    public String getRequestedByService() {
        return requestedByService;
    }

    public String getRequestedByUser() {
        return requestedByUser;
    }

    public String getRouteToCaseUuid() {
        return routeToCaseUuid;
    }

    /**
     * Hashes the same nine fields that equals checks, so equal policies share a hash. Changing a
     * field through a setter afterwards changes the hash, which matters while an instance is a
     * HashSet member or HashMap key.
     */
    @Override public int hashCode() {
        return Objects.hash( automationCategory, appId, appName, requestedByUser, routeToCaseUuid, requestId,
            requestParentId, requestRootId, requestedByService );
    }

    /**
     * Setters return this rather than void, so a policy can be built as new
     * AutomationPolicy().setAppId(a).setRequestId(r). No value is trimmed or validated.
     */
    public AutomationPolicy setAppId( String appId ) {
        this.appId = appId;
        return this;
    }

    public AutomationPolicy setAppName( String appName ) {
        this.appName = appName;
        return this;
    }

    public AutomationPolicy setAutomationCategory( String automationCategory ) {
        this.automationCategory = automationCategory;
        return this;
    }

    public AutomationPolicy setRequestId( String requestId ) {
        this.requestId = requestId;
        return this;
    }

    public AutomationPolicy setRequestParentId( String requestParentId ) {
        this.requestParentId = requestParentId;
        return this;
    }

    public AutomationPolicy setRequestRootId( String requestRootId ) {
        this.requestRootId = requestRootId;
        return this;
    }

    public AutomationPolicy setRequestedByService( String requestedByService ) {
        this.requestedByService = requestedByService;
        return this;
    }

    public AutomationPolicy setRequestedByUser( String requestedByUser ) {
        this.requestedByUser = requestedByUser;
        return this;
    }

    public AutomationPolicy setRouteToCaseUuid( String routeToCaseUuid ) {
        this.routeToCaseUuid = routeToCaseUuid;
        return this;
    }

    /**
     * Prints all nine fields by reflection.
     */
    @Override public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
