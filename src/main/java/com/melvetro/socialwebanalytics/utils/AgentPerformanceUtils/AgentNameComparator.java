/*
 * Orders agents alphabetically, ignoring case, by lowercasing both names before comparing them.
 * Neither name may be null.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

public class AgentNameComparator implements Comparator<Agents> {

    @Override
    public int compare(Agents agent1, Agents agent2) {
        return agent1.name.toLowerCase().compareTo(agent2.name.toLowerCase());
    }
}
