/*
 * Lists the agent metric fields to include and the field that sorts by default.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class AgentMetricsConfig {
    public List<String> includedFields;
    public String defaultSort ;
}
