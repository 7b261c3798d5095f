package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

/**
 * Utility class to compare agents based on the value of the number of first responses that an agent sent to customers. Larger values are better than smaller
 * values.
 */
public class AgentResponsesFirstComparator implements Comparator<Agents> {

	/**
	 * Compares <code>Agents</code> based on the value of the number of first responses that an agent sent to customers. Larger values are better than smaller
	 * values.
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
		// Larger first-response counts sort first. Agents without responseDetails sort last and
		// tie with each other.
		if (o1.responseDetails.first > o2.responseDetails.first) {
			return -1;
		} else if (o1.responseDetails.first < o2.responseDetails.first) {
			return 1;
		} else {
			return 0;
		}
	}

}
