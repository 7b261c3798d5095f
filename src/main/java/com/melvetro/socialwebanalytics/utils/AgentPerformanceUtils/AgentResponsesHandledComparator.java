package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import com.melvetro.socialwebanalytics.datamodels.Agents;

import java.util.Comparator;

/**
 * Orders agents by responseHandleTimeData.numHandled, largest first. Agents without that data sort
 * last.
 */
public class AgentResponsesHandledComparator implements Comparator<Agents> {

	/**
	 * Compares <code>Agents</code> based on the number of responses an agent has handled. Higher values are better than smaller values.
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
		if (o1.responseHandleTimeData.numHandled > o2.responseHandleTimeData.numHandled) {
			return -1;
		} else if (o1.responseHandleTimeData.numHandled < o2.responseHandleTimeData.numHandled) {
			return 1;
		} else {
			return 0;
		}
	}
}
