/*
 * Orders agents by csatSummary.score, highest first.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

public class AgentCsatAverageComparator implements Comparator<Agents> {

    @Override
    public int compare(Agents agent1, Agents agent2) {
        // Two agents tie when each has either no csatSummary or a score of 0. Past that check,
        // only a null csatSummary pushes an agent last. A score of 0 is ranked by value against a
        // nonzero score, so 0 against 3 returns 1.
        if ((agent1.csatSummary == null || agent1.csatSummary.score == 0) &&
                (agent2.csatSummary == null || agent2.csatSummary.score == 0)) {
            return 0;
        } else if (agent1.csatSummary == null) {
            return 1;
        } else if (agent2.csatSummary == null) {
            return -1;
        } else {

            if (agent1.csatSummary.score > agent2.csatSummary.score)
                return -1;

            else if (agent1.csatSummary.score < agent2.csatSummary.score)
                return 1;
            else
                return 0;
        }
    }
}
