/*
 * Orders agents by sessionSummary.totalTimeLoggedIn, longest first. Agents with a null
 * sessionSummary sort after all others and tie among themselves.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

public class AgentLoggedInTimeComparator implements Comparator<Agents> {

    @Override
    public int compare(Agents agent1, Agents agent2) {
        if (agent1.sessionSummary == null && agent2.sessionSummary == null) {
            return 0;
        } else if (agent1.sessionSummary == null) {
            return 1;
        } else if (agent2.sessionSummary == null) {
            return -1;
        } else {
            // With both summaries present the raw totals decide; for example, 3600 against 1800
            // returns -1, so the first agent comes first.
            if (agent1.sessionSummary.totalTimeLoggedIn > agent2.sessionSummary.totalTimeLoggedIn)
                return -1;
            else if (agent1.sessionSummary.totalTimeLoggedIn < agent2.sessionSummary.totalTimeLoggedIn)
                return 1;
            else
                return 0;
        }
    }
}
