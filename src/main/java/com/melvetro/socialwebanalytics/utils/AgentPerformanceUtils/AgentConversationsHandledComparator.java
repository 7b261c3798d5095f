/*
 * Orders agents by caseHandleTimeData.numHandled, highest first. Agents with null
 * caseHandleTimeData sort after all others and tie with each other.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

public class AgentConversationsHandledComparator implements Comparator<Agents>{
    @Override
    public int compare(Agents agent1, Agents agent2) {
        if (agent1.caseHandleTimeData == null && agent2.caseHandleTimeData == null) {
            return 0;
        } else if (agent1.caseHandleTimeData == null) {
            return 1;
        } else if (agent2.caseHandleTimeData == null) {
            return -1;
        } else {
            // Once both data objects exist, numHandled decides directly; for example, 12 against 7
            // returns -1 and puts the agent with 12 first.
            if (agent1.caseHandleTimeData.numHandled > agent2.caseHandleTimeData.numHandled) {
                return -1;
            } else if (agent1.caseHandleTimeData.numHandled < agent2.caseHandleTimeData.numHandled)
                return 1;
            else
                return 0;
        }
    }
}
