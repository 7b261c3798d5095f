package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

/**
 * Utility class to compare agents based on their NPS (net promoter score) completion values. If two Agents have the same NPS completion, the number of responses is compared, followed by the number of surveys sent.
 */
public class AgentNpsCompletionComparator implements Comparator<Agents> {

	/**
	 * Compares <code>Agents</code> based on their NPS (net promoter score) completion values. If two Agents have the same NPS completion, the number of responses is compared, followed by the number of surveys sent.
	 */
	@Override
	public int compare(Agents o1, Agents o2) {
		// Return 0 if both values are 0 or null
		if (((o1.npsSummary == null) || (o1.npsSummary.surveysSent == 0))
				&& ((o2.npsSummary == null) || (o2.npsSummary.surveysSent == 0))) {
			return 0;
		}
		// If either values are invalid, then that object should be sorted as "smaller"
		if (o1.npsSummary == null) {
			return 1;
		} else if (o2.npsSummary == null) {
			return -1;
		}

		// The cast forces floating-point division for integer counts, so 3 responses over 4 sent
		// gives 0.75. The zero guard avoids dividing by zero when a summary has nothing sent.
		double o1NpsCompletion = ((o1.npsSummary.surveysSent > 0) ? (o1.npsSummary.surveyResponses / (double) o1.npsSummary.surveysSent) : 0.0d);
		double o2NpsCompletion = ((o2.npsSummary.surveysSent > 0) ? (o2.npsSummary.surveyResponses / (double) o2.npsSummary.surveysSent) : 0.0d);
		// Higher completion sorts first. On a tie, more responses wins: 2/4 and 1/2 are both 0.5,
		// so the agent with 2 responses goes ahead.
		if (o1NpsCompletion > o2NpsCompletion) {
			return -1;
		} else if (o1NpsCompletion < o2NpsCompletion) {
			return 1;
		}
		// If the NPS completion values are the same, compare the responses
		if (o1.npsSummary.surveyResponses > o2.npsSummary.surveyResponses) {
			return -1;
		} else if (o1.npsSummary.surveyResponses < o2.npsSummary.surveyResponses) {
			return 1;
		}
		// If the responses are the same, compare the number of surveys sent
		if (o1.npsSummary.surveysSent > o2.npsSummary.surveysSent) {
			return -1;
		} else if (o1.npsSummary.surveysSent < o2.npsSummary.surveysSent) {
			return 1;
		}
		return 0;
	}

}
