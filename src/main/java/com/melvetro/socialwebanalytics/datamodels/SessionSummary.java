/*
 * Holds first login, last logout and total logged-in times, each of which may be null.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class SessionSummary {

    public Long firstLoginTime ;
    public Long lastLogoutTime;
    public Long totalTimeLoggedIn ;
}
