/*
 * Categories each AgentPerformanceMetric is tagged with; NAME and the fallback NONE both carry
 * NONE.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

public enum AgentPerformanceRequestType {
	LOGGED_IN_TIME, 
	CASE_HANDLE_TIME,
	RESPONSE_HANDLE_TIME,
	CASE_SUMMARY,
	RESPONSE_SUMMARY,
	CSAT_SURVEY_SUMMARY,
	NPS_SURVEY_SUMMARY,
	NONE
}
