/*
 * Orders agents by caseHandleTimeData.averageHandleTime, longest first, with two levels of null
 * handling. Agents without caseHandleTimeData sort last. Among agents that have it, a null
 * averageHandleTime sorts after any actual value.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

public class AgentConversationsHandleTimeComparator implements Comparator<Agents>{
    @Override
    public int compare(Agents agent1, Agents agent2) {

        if (agent1.caseHandleTimeData == null && agent2.caseHandleTimeData == null) {
            return 0;
        } else if (agent1.caseHandleTimeData == null) {
            return 1;
        } else if (agent2.caseHandleTimeData == null) {
            return -1;
        } else {
            // averageHandleTime is a nullable reference, so both nulls are checked before the >
            // and < comparisons unbox it. Two null values tie, and equal values return 0.
            if (agent1.caseHandleTimeData.averageHandleTime == null && agent2.caseHandleTimeData.averageHandleTime == null) {
                return 0;
            } else if (agent1.caseHandleTimeData.averageHandleTime == null) {
                return 1;
            } else if (agent2.caseHandleTimeData.averageHandleTime == null) {
                return -1;
            } else if (agent1.caseHandleTimeData.averageHandleTime > agent2.caseHandleTimeData.averageHandleTime) {
                return -1;
            } else if (agent1.caseHandleTimeData.averageHandleTime < agent2.caseHandleTimeData.averageHandleTime)
                return 1;
            else
                return 0;
        }
    }
}
