/*
 * Reorders a list of agents by the metric whose property name is given, mapping the name through
 * AgentPerformanceMetric.fromString and choosing one comparator per constant. The list is sorted
 * in place with Collections.sort, which is stable, so agents that a comparator ranks equal keep
 * their incoming order, and the same list object is returned.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Collections;
import java.util.List;

public class AgentPerformanceDataSorter {
	public static List<Agents> sortByProperty(List<Agents> agents, String sortProperty) {
		// Names are matched exactly, so a null, misspelled or differently cased name yields NONE
		// and reaches the default branch.
		AgentPerformanceMetric metric = AgentPerformanceMetric.fromString(sortProperty);
		switch (metric) {
			case NAME:
				Collections.sort(agents, new AgentNameComparator());
				break;
			case ASSIGNED:
				Collections.sort(agents, new AgentAssignedComparator());
				break;
			case PENDING:
				Collections.sort(agents, new AgentsPendingComparator());
				break;
			case TOTAL_HANDLE_TIME:
				Collections.sort(agents, new AgentsPerformanceTotalHandleTimeComparator());
				break;
			case TIME_TO_AGENT_RESPONSE:
				Collections.sort(agents, new AgentTarComparator());
				break;
			case RESPONSE_HANDLE_TIME:
				Collections.sort(agents, new AgentResponseHandleTimeComparator());
				break;
			case RESPONSES_HANDLED:
				Collections.sort(agents, new AgentResponsesHandledComparator());
				break;
			case RESPONSES_ALL:
				Collections.sort(agents, new AgentResponsesAllComparator());
				break;
			case RESPONSES_FIRST:
				Collections.sort(agents, new AgentResponsesFirstComparator());
				break;
			case RESPONSES_SUBSEQUENT:
				Collections.sort(agents, new AgentResponsesSubComparator());
				break;
			case CLOSED_ALL:
				Collections.sort(agents, new AgentConversationsClosedComparator());
				break;
			case CLOSED_ENGAGED:
				Collections.sort(agents, new AgentClosedEnagagedComparator());
				break;
			case CLOSED_NO_ENGAGEMENT:
				Collections.sort(agents, new AgentClosedNoEngagementComparator());
				break;
			case CONVERSATION_HANDLE_TIME:
				Collections.sort(agents, new AgentConversationsHandleTimeComparator());
				break;
			case CONVERSATIONS_HANDLED:
				Collections.sort(agents, new AgentConversationsHandledComparator());
				break;
			case CSAT_AVERAGE:
				Collections.sort(agents, new AgentCsatAverageComparator());
				break;
			case CSAT_COMPLETION:
				Collections.sort(agents, new AgentCsatCompletionComparator());
				break;
			case NPS_AVERAGE:
				Collections.sort(agents, new AgentNpsAverageComparator());
				break;
			case NPS_COMPLETION:
				Collections.sort(agents, new AgentNpsCompletionComparator());
				break;
			case LOGGED_IN_TIME:
				Collections.sort(agents, new AgentLoggedInTimeComparator());
				break;
			// NONE lands here, giving the same order as TOTAL_HANDLE_TIME; a constant added to the
			// enum without its own case also sorts this way.
			default:
				Collections.sort(agents, new AgentsPerformanceTotalHandleTimeComparator());
				break;
		}
		// The caller's list has already been reordered, and returning the same reference lets the
		// call be chained.
		return agents;
	}
}
