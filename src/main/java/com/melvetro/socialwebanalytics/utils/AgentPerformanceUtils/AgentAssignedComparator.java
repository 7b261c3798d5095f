/*
 * Orders agents by their currentAssigned count, highest first; equal counts return 0, so a stable
 * sort keeps those agents in their input order.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

public class AgentAssignedComparator implements Comparator<Agents> {

    @Override
    public int compare(Agents agent1, Agents agent2) {
        // For example, counts 7 and 3 return -1, which puts the agent with 7 ahead.
        if (agent1.currentAssigned > agent2.currentAssigned)
            return -1;

        else if (agent1.currentAssigned < agent2.currentAssigned)
            return 1;
        else
            return 0;
    }
}
