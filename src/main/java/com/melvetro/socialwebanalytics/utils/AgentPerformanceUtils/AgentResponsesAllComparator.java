package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

/**
 * Utility class to compare agents based on the value of the total number of a agent's responses to customers (sum of first and subsequent responses). Higher
 * values are better than smaller values.
 */
public class AgentResponsesAllComparator implements Comparator<Agents> {

	/**
	 * Compares <code>Agents</code> based on the value of the total number of a agent's responses to customers (sum of first and subsequent responses).
	 * Higher values are better than smaller values.
	 */
	@Override
	public int compare(Agents o1, Agents o2) {
		// Return 0 if both values are null
		if ((o1.responseDetails == null) && (o2.responseDetails == null)) {
			return 0;
		}
		// If either values are invalid, then that object should be sorted as "smaller"
		if (o1.responseDetails == null) {
			return 1;
		} else if (o2.responseDetails == null) {
			return -1;
		}
		// Ranks by first plus subsequent, with the largest total first. For example, 2 first and 3
		// subsequent (5) sorts ahead of 4 first and 0 subsequent (4).
		if (o1.responseDetails.first + o1.responseDetails.subsequent > o2.responseDetails.first + o2.responseDetails.subsequent) {
			return -1;
		} else if (o1.responseDetails.first + o1.responseDetails.subsequent < o2.responseDetails.first + o2.responseDetails.subsequent) {
			return 1;
		} else {
			return 0;
		}
	}

}
