package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

/**
 * Utility class to compare agents based on the average value of the amount of time it takes to handle a response. Larger average values are sorted
 * first; agents without data are sorted last.
 */
public class AgentResponseHandleTimeComparator implements Comparator<Agents> {

	/**
	 * Compares <code>Agents</code> based on the average value of the amount of time it takes to handle a response. Larger average values are sorted
	 * first; agents without data are sorted last.
	 */
	@Override
	public int compare(Agents o1, Agents o2) {
		// Return 0 if both values are null
		if ((o1.responseHandleTimeData == null) && (o2.responseHandleTimeData == null)) {
			return 0;
		}
		// If either values are invalid, then that object should be sorted as "smaller"
		if (o1.responseHandleTimeData == null) {
			return 1;
		} else if (o2.responseHandleTimeData == null) {
			return -1;
		}

		// Return 0 if both values are null
		if ((o1.responseHandleTimeData.averageHandleTime == null) && (o2.responseHandleTimeData.averageHandleTime == null)) {
			return 0;
		}
		// A missing average sorts last, just like missing data. These checks must come before the
		// comparison below, which unboxes averageHandleTime.
		if (o1.responseHandleTimeData.averageHandleTime == null) {
			return 1;
		} else if (o2.responseHandleTimeData.averageHandleTime == null) {
			return -1;
		}

		// Larger averages sort first, so 120 goes ahead of 90.
		if (o1.responseHandleTimeData.averageHandleTime > o2.responseHandleTimeData.averageHandleTime) {
			return -1;
		} else if (o1.responseHandleTimeData.averageHandleTime < o2.responseHandleTimeData.averageHandleTime) {
			return 1;
		} else {
			return 0;
		}
	}

}
