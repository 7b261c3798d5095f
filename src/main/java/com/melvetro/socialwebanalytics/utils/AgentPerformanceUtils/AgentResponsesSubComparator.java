package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

/**
 * Utility class to compare agents based on the value of the number of subsequent responses that an agent sent to customers. Larger values are better than
 * smaller values.
 */
public class AgentResponsesSubComparator implements Comparator<Agents> {
	/**
	 * Compares <code>Agents</code> based on the value of the number of subsequent responses that an agent sent to customers. Larger values are better than
	 * smaller values.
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
		// Only subsequent counts matter and first responses are ignored, so 0 first and 5
		// subsequent sorts ahead of 9 first and 4 subsequent.
		if (o1.responseDetails.subsequent > o2.responseDetails.subsequent) {
			return -1;
		} else if (o1.responseDetails.subsequent < o2.responseDetails.subsequent) {
			return 1;
		} else {
			return 0;
		}
	}

}
