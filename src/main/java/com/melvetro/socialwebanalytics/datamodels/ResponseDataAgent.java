/*
 * Describes an agent record: id, name, email, team id, avatar, last login in millis, and a
 * login-disabled flag that may be null.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class ResponseDataAgent {

    public String agentId;
    public String name ;
    public Boolean loginDisabled;
    public String email;
    public Long lastLoginMillis;
    public String teamId;
    public String avatarUrl;
}
