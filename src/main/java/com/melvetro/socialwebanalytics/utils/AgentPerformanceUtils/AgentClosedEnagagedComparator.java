/*
 * Orders agents by closedDetails.engagement.engaged, highest first. An agent whose closedDetails
 * or engagement is null sorts after every agent that has engagement data.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

public class AgentClosedEnagagedComparator implements Comparator<Agents> {

    @Override
    public int compare(Agents agent1, Agents agent2) {
        // Both objects are null-checked before any field is read. Two agents without engagement
        // data tie. One without it ranks after the other, so null against an engaged count of 0
        // puts the 0 first.
        if ((agent1.closedDetails == null || agent1.closedDetails.engagement == null) &&
                (agent2.closedDetails == null || agent2.closedDetails.engagement == null)) {
            return 0;
        } else if ((agent1.closedDetails == null || agent1.closedDetails.engagement == null)) {
            return 1;
        } else if ((agent2.closedDetails == null || agent2.closedDetails.engagement == null)) {
            return -1;
        } else {

            if (agent1.closedDetails.engagement.engaged > agent2.closedDetails.engagement.engaged)
                return -1;

            else if (agent1.closedDetails.engagement.engaged < agent2.closedDetails.engagement.engaged)
                return 1;
            else
                return 0;
        }
    }

}
