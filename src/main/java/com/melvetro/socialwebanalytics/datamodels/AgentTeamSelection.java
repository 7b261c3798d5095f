/*
 * Names a selection of agents and teams by their string ids.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class AgentTeamSelection {
    public List<String> agentIds;
    public List<String> teamIds;
}
