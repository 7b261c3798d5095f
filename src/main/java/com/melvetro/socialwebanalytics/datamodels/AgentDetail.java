/*
 * Carries an agent's name and avatar URL, and its total handle time as a double.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class AgentDetail {

    public String name;
    public String avatarUrl;

    public double totalHandleTime;
}
