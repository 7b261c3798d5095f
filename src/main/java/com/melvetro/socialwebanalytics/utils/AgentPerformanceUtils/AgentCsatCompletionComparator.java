/*
 * Orders agents by CSAT response rate, which is surveyResponses divided by surveysSent, highest
 * first. Ties are broken by more responses, then by more surveys sent.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

public class AgentCsatCompletionComparator implements Comparator<Agents> {
    @Override
    public int compare(Agents agent1, Agents agent2) {
        // An agent with no csatSummary or zero surveysSent has no rate. Such agents tie with each
        // other and sort after every agent that has a rate.
        if ((agent1.csatSummary == null || agent1.csatSummary.surveysSent == 0) &&
                (agent2.csatSummary == null || agent2.csatSummary.surveysSent == 0)) {
            return 0;
        } else if ((agent1.csatSummary == null || agent1.csatSummary.surveysSent == 0)) {
            return 1;
        } else if ((agent2.csatSummary == null || agent2.csatSummary.surveysSent == 0)) {
            return -1;
        } else {
            // The cast to double keeps the division fractional; for example, 3 responses of 4 sent
            // gives 0.75 instead of 0.
            double responseRateAgent1 = agent1.csatSummary.surveysSent > 0 ?
                    (agent1.csatSummary.surveyResponses / (double) agent1.csatSummary.surveysSent) : 0;
            double responseRateAgent2 = agent2.csatSummary.surveysSent > 0 ?
                    (agent2.csatSummary.surveyResponses / (double) agent2.csatSummary.surveysSent) : 0;

            if (responseRateAgent1 > responseRateAgent2) {
                return -1;
            } else if (responseRateAgent1 < responseRateAgent2) {
                return 1;
            } else if (agent1.csatSummary.surveyResponses > agent2.csatSummary.surveyResponses) {
                return -1;
            } else if (agent1.csatSummary.surveyResponses < agent2.csatSummary.surveyResponses) {
                return 1;
            } else if (agent1.csatSummary.surveysSent > agent2.csatSummary.surveysSent) {
                return -1;
            } else if (agent1.csatSummary.surveysSent < agent2.csatSummary.surveysSent) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
