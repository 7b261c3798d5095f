/*
 * Orders agents by npsSummary.score, highest first.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

public class AgentNpsAverageComparator implements Comparator<Agents> {

    @Override
    public int compare(Agents agent1, Agents agent2) {
        // An agent with no npsSummary or a score of exactly 0 counts as unscored. Two unscored
        // agents tie. An unscored agent sorts after any scored one, even one with a negative score
        // such as -5.
        if ((agent1.npsSummary == null || agent1.npsSummary.score == 0) &&
                (agent2.npsSummary == null || agent2.npsSummary.score == 0)) {
            return 0;
        } else if ((agent1.npsSummary == null || agent1.npsSummary.score == 0)) {
            return 1;
        } else if ((agent2.npsSummary == null || agent2.npsSummary.score == 0)) {
            return -1;
        } else {

            if (agent1.npsSummary.score > agent2.npsSummary.score)
                return -1;

            else if (agent1.npsSummary.score < agent2.npsSummary.score)
                return 1;
            else
                return 0;
        }
    }
}
