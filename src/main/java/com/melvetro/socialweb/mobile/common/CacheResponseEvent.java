/*
 * Base for bus events that report a failure as a Throwable plus a status code; a failure counts
 * only once setError gave a non-null error, and status 401 marks it unauthorized.
 */
package com.melvetro.socialweb.mobile.common;

public abstract class CacheResponseEvent {

    private Throwable error;
    private int status;

    public boolean didRequestFail() {
        return error != null;
    }

    public void setError(Throwable error, int status) {
        this.error = error;
        this.status = status;
    }

    public Throwable getError() {
        return this.error;
    }

    public int getStatus() { return status; }

    public boolean isUnauthorized() {
        return status == AbstractResponseEvent.HTTP_STATUS_UNAUTHORIZED;
    }
}
