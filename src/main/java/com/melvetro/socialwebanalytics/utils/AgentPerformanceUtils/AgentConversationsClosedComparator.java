/*
 * Orders agents by closedCount, highest first. It returns 0 for equal counts, so a stable sort
 * keeps those agents in their input order.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

public class AgentConversationsClosedComparator implements Comparator<Agents> {
    @Override
    public int compare(Agents agent1, Agents agent2) {
        if (agent1.closedCount > agent2.closedCount)
            return -1;
        else if (agent1.closedCount < agent2.closedCount)
            return 1;
        else
            return 0;
    }
}
