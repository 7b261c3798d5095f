/*
 * Maps the sort property names accepted from callers to metric constants, each tagged with the
 * AgentPerformanceRequestType of data it is read from. A static map built from values() when the
 * class loads backs fromString, which falls back to NONE for any name not found; isMetricSupported
 * then accepts every constant except NONE.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import java.util.HashMap;
import java.util.Map;

public enum AgentPerformanceMetric {
	NAME("name", AgentPerformanceRequestType.NONE), 
	ASSIGNED("assigned", AgentPerformanceRequestType.CASE_SUMMARY), 
	PENDING("pending", AgentPerformanceRequestType.CASE_SUMMARY), 
	TOTAL_HANDLE_TIME("total_handle_time", AgentPerformanceRequestType.RESPONSE_HANDLE_TIME), 
	TIME_TO_AGENT_RESPONSE("time_to_agent_response", AgentPerformanceRequestType.RESPONSE_SUMMARY), 
	RESPONSE_HANDLE_TIME("response_handle_time", AgentPerformanceRequestType.RESPONSE_HANDLE_TIME), 
	RESPONSES_HANDLED("responses_handled", AgentPerformanceRequestType.RESPONSE_HANDLE_TIME), 
	RESPONSES_ALL("responses_all", AgentPerformanceRequestType.RESPONSE_SUMMARY), 
	RESPONSES_FIRST("responses_first", AgentPerformanceRequestType.RESPONSE_SUMMARY), 
	RESPONSES_SUBSEQUENT("responses_subsequent", AgentPerformanceRequestType.RESPONSE_SUMMARY), 
	CLOSED_ALL("closed_all", AgentPerformanceRequestType.CASE_SUMMARY), 
	CLOSED_ENGAGED("closed_engaged", AgentPerformanceRequestType.CASE_SUMMARY), 
	CLOSED_NO_ENGAGEMENT("closed_no_engagement", AgentPerformanceRequestType.CASE_SUMMARY), 
	CONVERSATION_HANDLE_TIME("conversation_handle_time", AgentPerformanceRequestType.CASE_HANDLE_TIME), 
	CONVERSATIONS_HANDLED("conversations_handled", AgentPerformanceRequestType.CASE_HANDLE_TIME), 
	CSAT_AVERAGE("csat_average", AgentPerformanceRequestType.CSAT_SURVEY_SUMMARY), 
	CSAT_COMPLETION("csat_completion", AgentPerformanceRequestType.CSAT_SURVEY_SUMMARY), 
	NPS_AVERAGE("nps_average", AgentPerformanceRequestType.NPS_SURVEY_SUMMARY), 
	NPS_COMPLETION("nps_completion", AgentPerformanceRequestType.NPS_SURVEY_SUMMARY), 
	LOGGED_IN_TIME("logged_in_time", AgentPerformanceRequestType.LOGGED_IN_TIME), 
	// fallback for unknown property names
	NONE("none", AgentPerformanceRequestType.NONE);

	private final String propertyName;
	private final AgentPerformanceRequestType propertyRequestType;
	/**
	 * Keyed by exact, lowercase property name; filled once in the static block and only read
	 * afterwards.
	 */
	private static final Map<String, AgentPerformanceMetric> map = new HashMap<String, AgentPerformanceMetric>();

	static {
		// Enum constants are created before this block runs, so values() is complete; the names
		// are distinct, so no entry is overwritten.
		for (AgentPerformanceMetric metric : AgentPerformanceMetric.values()) {
			map.put(metric.propertyName, metric);
		}
	}

	private AgentPerformanceMetric(String propertyName, AgentPerformanceRequestType propertyRequestType) {
		this.propertyName = propertyName;
		this.propertyRequestType = propertyRequestType;
	}

	public String getName() {
		return propertyName;
	}

	/**
	 * Several metrics share a request type, e.g. ASSIGNED, PENDING and the three CLOSED metrics
	 * all read CASE_SUMMARY.
	 */
	public AgentPerformanceRequestType getRequestType() {
		return this.propertyRequestType;
	}

	/**
	 * Lookup is case-sensitive: "nps_completion" gives NPS_COMPLETION but "NPS_Completion" gives
	 * NONE; null is not a key of the HashMap, so it also gives NONE.
	 */
	public static AgentPerformanceMetric fromString(String propertyName) {
		return map.containsKey(propertyName) ? map.get(propertyName) : AgentPerformanceMetric.NONE;
	}

	public static boolean isMetricSupported(String propertyName) {
		AgentPerformanceMetric metric = AgentPerformanceMetric.fromString(propertyName);
		switch (metric) {
			case NAME:
			case ASSIGNED:
			case PENDING:
			case TOTAL_HANDLE_TIME:
			case TIME_TO_AGENT_RESPONSE:
			case RESPONSE_HANDLE_TIME:
			case RESPONSES_HANDLED:
			case RESPONSES_ALL:
			case RESPONSES_FIRST:
			case RESPONSES_SUBSEQUENT:
			case CLOSED_ALL:
			case CLOSED_ENGAGED:
			case CLOSED_NO_ENGAGEMENT:
			case CONVERSATION_HANDLE_TIME:
			case CONVERSATIONS_HANDLED:
			case CSAT_AVERAGE:
			case CSAT_COMPLETION:
			case NPS_AVERAGE:
			case NPS_COMPLETION:
			case LOGGED_IN_TIME:
				return true;
			// Reached only for NONE, so both the literal name "none" and any unknown name report
			// unsupported; a new constant needs a case above to be accepted.
			default:
				return false;
		}

	}
}
