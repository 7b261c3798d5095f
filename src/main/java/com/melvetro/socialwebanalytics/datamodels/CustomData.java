/*
 * Holds widget options. uniqueAuthors is a primitive that defaults to false when unset, while
 * smartViewTagsOnly and tarInMillis may be null.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class CustomData {

    public String responseType;
    public Long tarInMillis;
    public boolean uniqueAuthors;
    public Boolean smartViewTagsOnly;

    public List<String> agentPerformanceDisplayOptions;
    public AgentMetricsConfig agentMetricsConfig;

}
