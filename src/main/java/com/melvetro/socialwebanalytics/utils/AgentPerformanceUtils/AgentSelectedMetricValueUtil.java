/*
 * Turns one metric key into either a localized column label or the text shown in that metric's
 * cell, for a single agent row or for the totals row. getMetricString reads the label from string
 * resources. getSelectedMetricValue reads an Agents object and getSelectedMetricValueTotal reads
 * an AgentPerformanceResponseData; both convert the key through AgentPerformanceMetric.fromString
 * and then switch over the same set of metrics. Durations go through
 * DateTimeRangeUtil.getTotalHandleTimeText, counts through String.valueOf or Integer.toString, and
 * survey figures through format strings taken from the Context. Missing nested data yields "-",
 * "0" or a no-progress string, depending on the metric.
 */
package com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils;

import android.content.Context;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceResponseData;
import com.melvetro.socialwebanalytics.datamodels.Agents;
import com.melvetro.socialwebanalytics.datamodels.CaseHandleTimeData;
import com.melvetro.socialwebanalytics.datamodels.ClosedDetails;
import com.melvetro.socialwebanalytics.datamodels.Engagement;
import com.melvetro.socialwebanalytics.datamodels.ResponseDetails;
import com.melvetro.socialwebanalytics.datamodels.ResponseHandleTimeData;
import com.melvetro.socialwebanalytics.datamodels.SessionSummary;
import com.melvetro.socialwebanalytics.datamodels.SurveySummary;
import com.melvetro.socialwebanalytics.datamodels.TotalCaseHandleTimeData;
import com.melvetro.socialwebanalytics.datamodels.TotalResponseHandleTimeData;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;

/**
 * Returns the label and the displayed value of the selected metric for each row in the table
 */
public class AgentSelectedMetricValueUtil {
  /**
   * Looks up the header label for a metric key, with every branch reading a string resource
   * through the Context. Any enum value without its own case falls to the default, which returns
   * the empty_string resource rather than null.
   */
  public static String getMetricString(String metric, Context context) {
    AgentPerformanceMetric metricEnum = AgentPerformanceMetric.fromString(metric);
    switch (metricEnum) {
      case NAME: return context.getResources().getString(R.string.agent_name_text);
      case ASSIGNED: return context.getResources().getString(R.string.assigned_text);
      case PENDING: return context.getResources().getString(R.string.pending_text);
      case TOTAL_HANDLE_TIME: return context.getResources().getString(R.string.total_handle_time_text);
      case TIME_TO_AGENT_RESPONSE: return context.getResources().getString(R.string.time_to_agent_response_text);
      case RESPONSE_HANDLE_TIME: return context.getResources().getString(R.string.responses_handle_time_text);
      case RESPONSES_ALL: return context.getResources().getString(R.string.responses_all_text);
      case RESPONSES_FIRST: return context.getResources().getString(R.string.responses_first_text);
      case RESPONSES_SUBSEQUENT: return context.getResources().getString(R.string.responses_subsequent_text);
      case RESPONSES_HANDLED: return context.getResources().getString(R.string.responses_handled_text);
      case CLOSED_ALL: return context.getResources().getString(R.string.closed_text);
      case CLOSED_ENGAGED: return context.getResources().getString(R.string.closed_engaged_text);
      case CLOSED_NO_ENGAGEMENT: return context.getResources().getString(R.string.closed_no_engagement_text);
      case CONVERSATION_HANDLE_TIME: return context.getResources().getString(R.string.conversation_handle_time_text);
      case CONVERSATIONS_HANDLED: return context.getResources().getString(R.string.conversations_handled_text);
      case CSAT_AVERAGE: return context.getResources().getString(R.string.csat_average_text);
      case CSAT_COMPLETION: return context.getResources().getString(R.string.csat_completion_text);
      case NPS_AVERAGE: return context.getResources().getString(R.string.nps_average_text);
      case NPS_COMPLETION: return context.getResources().getString(R.string.nps_completion_text);
      case LOGGED_IN_TIME: return context.getResources().getString(R.string.logged_in_time_text);
      default: return context.getResources().getString(R.string.empty_string);
    }
  }

  /**
   * Builds the cell text for one agent. The agent must be non-null because its fields are read
   * before the switch, and the context is used only by the survey branches that read format
   * strings.
   */
  public static String getSelectedMetricValue(Context context, Agents agent, String metric) {
    // Response handle time is worked out before the switch because both the RESPONSE_HANDLE_TIME
    // case and the default case return it. It stays "-" unless both the response data and its
    // average are present.
    String totalHandleTimeText = "-";

    if ((agent.responseHandleTimeData != null)
      && (agent.responseHandleTimeData.averageHandleTime != null)) {
      totalHandleTimeText = DateTimeRangeUtil.getTotalHandleTimeText(agent.responseHandleTimeData.averageHandleTime);
    }

    AgentPerformanceMetric metricEnum = AgentPerformanceMetric.fromString(metric);
    switch (metricEnum) {
      case NAME:
        // The name column carries no metric value, so its cell text is empty.
        return "";
      case ASSIGNED: {
        return String.valueOf(agent.currentAssigned);
      }
      case PENDING: {
        return String.valueOf(agent.currentPending);
      }
      case TOTAL_HANDLE_TIME: {
        // These time fields are compared with null by the comparators, so they are reference
        // types, and here they go to the helper unchecked; the helper alone decides the text for a
        // missing value.
        return DateTimeRangeUtil.getTotalHandleTimeText(agent.totalHandleTime);
      }
      case TIME_TO_AGENT_RESPONSE: {
        return DateTimeRangeUtil.getTotalHandleTimeText(agent.averageTarInMillis);
      }
      case RESPONSE_HANDLE_TIME: {
        return totalHandleTimeText;
      }
      case RESPONSES_ALL: {
        ResponseDetails details = agent.responseDetails;
        if (details != null) {
          // Adds first and subsequent responses, so 4 first and 6 subsequent give "10". With no
          // response details the count reads "0" rather than "-".
          return String.valueOf(details.first + details.subsequent);
        } else {
          return String.valueOf(0);
        }
      }
      case RESPONSES_FIRST: {
        ResponseDetails details = agent.responseDetails;
        if (details != null) {
          return String.valueOf(details.first);
        } else {
          return String.valueOf(0);
        }
      }
      case RESPONSES_SUBSEQUENT: {
        ResponseDetails details = agent.responseDetails;
        if (details != null) {
          return String.valueOf(details.subsequent);
        } else {
          return String.valueOf(0);
        }
      }
      case RESPONSES_HANDLED: {
        ResponseHandleTimeData details = agent.responseHandleTimeData;
        if (details != null) {
          // Unlike the response counts above, a missing handle-time block shows "-" rather than
          // "0", because the handled count lives in that block.
          return String.valueOf(details.numHandled);
        } else {
          return "-";
        }
      }
      case CLOSED_ALL: {
        return String.valueOf(agent.closedCount);
      }
      case CLOSED_ENGAGED: {
        ClosedDetails details = agent.closedDetails;
        // Needs both the closed details and their engagement breakdown; if either is missing, the
        // engaged and not-engaged counts both show "0".
        if (details != null && details.engagement != null) {
          return String.valueOf(details.engagement.engaged);
        } else {
          return String.valueOf(0);
        }
      }
      case CLOSED_NO_ENGAGEMENT: {
        ClosedDetails details = agent.closedDetails;
        if (details != null && details.engagement != null) {
          return String.valueOf(details.engagement.no_engagement);
        } else {
          return String.valueOf(0);
        }
      }
      case CONVERSATION_HANDLE_TIME: {
        CaseHandleTimeData details = agent.caseHandleTimeData;
        // Needs both the case handle-time block and its average; if either is missing, the cell
        // shows "-".
        if (details != null && details.averageHandleTime != null) {
          return DateTimeRangeUtil.getTotalHandleTimeText(details.averageHandleTime);
        } else {
          return "-";
        }
      }
      case CONVERSATIONS_HANDLED: {
        CaseHandleTimeData details = agent.caseHandleTimeData;
        // Only the block itself is checked, so a present block prints numHandled as it is, zero
        // included.
        if (details != null) {
          return String.valueOf(details.numHandled);
        } else {
          return "-";
        }
      }
      case CSAT_AVERAGE: {
        SurveySummary csatSummary = agent.csatSummary;
        // The score is scaled by 100 and turned into text before formatting, so 0.5 becomes
        // "50.0", passed as a string argument to csat_score_format. A score of zero or below shows
        // "-".
        if (csatSummary != null && csatSummary.score > 0) {
          return String.format(context.getString(R.string.csat_score_format), String.valueOf(agent.csatSummary.score*100.0));
        } else {
          return "-";
        }
      }
      case CSAT_COMPLETION: {
        SurveySummary csatSummary = agent.csatSummary;
        // Completion is shown as responses against surveys sent: 3 responses out of 10 sent passes
        // 3 and 10 to survey_completion_format. When nothing was sent, the no-progress string is
        // shown instead.
        if (csatSummary != null && csatSummary.surveysSent > 0) {
          return String.format(context.getString(R.string.survey_completion_format),
            agent.csatSummary.surveyResponses, agent.csatSummary.surveysSent);
        } else {
          return context.getString(R.string.survey_completion_no_progress);
        }
      }
      case NPS_AVERAGE: {
        SurveySummary npsSummary = agent.npsSummary;
        // The NPS cell is gated on there being responses, not on the score, so a zero or negative
        // score is still printed raw and unscaled.
        if (npsSummary != null && npsSummary.surveyResponses > 0) {
          return String.valueOf(npsSummary.score);
        } else {
          return "-";
        }
      }
      case NPS_COMPLETION: {
        SurveySummary npsSummary = agent.npsSummary;
        if (npsSummary != null && npsSummary.surveysSent > 0) {
          return String.format(context.getString(R.string.survey_completion_format),
            agent.npsSummary.surveyResponses, agent.npsSummary.surveysSent);
        } else {
          return context.getString(R.string.survey_completion_no_progress);
        }
      }
      case LOGGED_IN_TIME: {
        SessionSummary sessionSummary = agent.sessionSummary;
        // A logged-in time of zero shows "-", the same as missing session data.
        if (sessionSummary != null && sessionSummary.totalTimeLoggedIn > 0) {
          return DateTimeRangeUtil.getTotalHandleTimeText(agent.sessionSummary.totalTimeLoggedIn);
        } else {
          return "-";
        }
      }
      // Any metric without its own case falls back to the response handle time text computed
      // above.
      default:
        return totalHandleTimeText;
    }
  }

  /**
   * Same mapping as the per-agent method but for the totals row, reading aggregate fields. The
   * response data object must be non-null because its handle-time block is read first. Most counts
   * go straight to Integer.toString, so they have no missing-data fallback.
   */
  public static String getSelectedMetricValueTotal(Context context, AgentPerformanceResponseData agentsPerformanceResponseData, String metric) {
    // Computed once for the RESPONSE_HANDLE_TIME and default branches, as in the per-agent method.
    String totalHandleTimeText = "-";

    if ((agentsPerformanceResponseData.totalResponseHandleTimeData != null)
      && (agentsPerformanceResponseData.totalResponseHandleTimeData.averageHandleTime != null)) {
      totalHandleTimeText = DateTimeRangeUtil.getTotalHandleTimeText(
        agentsPerformanceResponseData.totalResponseHandleTimeData.averageHandleTime);
    }

    AgentPerformanceMetric metricEnum = AgentPerformanceMetric.fromString(metric);
    switch (metricEnum) {
      case NAME:
        return "";
      case ASSIGNED: {
        return Integer.toString(agentsPerformanceResponseData.totalAssigned);
      }
      case PENDING: {
        return Integer.toString(agentsPerformanceResponseData.totalPending);
      }
      case TOTAL_HANDLE_TIME: {
        TotalResponseHandleTimeData totalResponseHandleTimeData = agentsPerformanceResponseData.totalResponseHandleTimeData;
        // Total handle time for the totals row comes from the utilization field of the response
        // handle-time totals. When that block is absent, null is passed to the helper.
        return DateTimeRangeUtil.getTotalHandleTimeText(totalResponseHandleTimeData != null ? totalResponseHandleTimeData.utilization : null);
      }
      case TIME_TO_AGENT_RESPONSE: {
        return DateTimeRangeUtil.getTotalHandleTimeText(agentsPerformanceResponseData.averageTimeToRespond);
      }
      case RESPONSES_ALL: {
        // The total response count is read from its own field, not summed from first and
        // subsequent as in the per-agent row.
        return Integer.toString(agentsPerformanceResponseData.totalResponses);
      }
      case RESPONSES_FIRST: {
        return Integer.toString(agentsPerformanceResponseData.totalFirstResponses);
      }
      case RESPONSES_SUBSEQUENT: {
        return Integer.toString(agentsPerformanceResponseData.totalSubResponses);
      }
      case RESPONSES_HANDLED: {
        TotalResponseHandleTimeData details = agentsPerformanceResponseData.totalResponseHandleTimeData;
        if (details != null) {
          return String.valueOf(details.numHandled);
        } else {
          return "-";
        }
      }
      case CLOSED_ALL: {
        return Integer.toString(agentsPerformanceResponseData.totalClosed);
      }
      case CLOSED_ENGAGED: {
        return Integer.toString(agentsPerformanceResponseData.totalClosedEngaged);
      }
      case CLOSED_NO_ENGAGEMENT: {
        return Integer.toString(agentsPerformanceResponseData.totalClosedNoEngagement);
      }
      case RESPONSE_HANDLE_TIME: {
        return totalHandleTimeText;
      }
      case CONVERSATION_HANDLE_TIME: {
        TotalCaseHandleTimeData details = agentsPerformanceResponseData.totalCaseHandleTimeData;
        if (details != null && details.averageHandleTime != null) {
          return DateTimeRangeUtil.getTotalHandleTimeText(details.averageHandleTime);
        } else {
          return "-";
        }
      }
      case CONVERSATIONS_HANDLED: {
        TotalCaseHandleTimeData details = agentsPerformanceResponseData.totalCaseHandleTimeData;
        if (details != null) {
          return String.valueOf(details.numHandled);
        } else {
          return "-";
        }
      }
      case CSAT_AVERAGE: {
        SurveySummary csatSummary = agentsPerformanceResponseData.csatSummary;
        if (csatSummary != null && csatSummary.score > 0) {
          // Uses the same scaling as the agent row, so a score of 0.5 gives "50.0".
          return String.format(context.getString(R.string.csat_score_format), String.valueOf(agentsPerformanceResponseData.csatSummary.score*100.0));
        } else {
          return "-";
        }
      }
      case CSAT_COMPLETION: {
        SurveySummary csatSummary = agentsPerformanceResponseData.csatSummary;
        if (csatSummary != null && csatSummary.surveysSent > 0) {
          return String.format(context.getString(R.string.survey_completion_format),
            agentsPerformanceResponseData.csatSummary.surveyResponses,
            agentsPerformanceResponseData.csatSummary.surveysSent);
        } else {
          return context.getString(R.string.survey_completion_no_progress);
        }
      }
      case NPS_AVERAGE: {
        SurveySummary npsSummary = agentsPerformanceResponseData.npsSummary;
        // As for agents, this is gated on the response count, and the score is printed unscaled.
        if (npsSummary != null && npsSummary.surveyResponses > 0) {
          return String.valueOf(npsSummary.score);
        } else {
          return "-";
        }
      }
      case NPS_COMPLETION: {
        SurveySummary npsSummary = agentsPerformanceResponseData.npsSummary;
        if (npsSummary != null && npsSummary.surveysSent > 0) {
          return String.format(context.getString(R.string.survey_completion_format),
            agentsPerformanceResponseData.npsSummary.surveyResponses,
            agentsPerformanceResponseData.npsSummary.surveysSent);
        } else {
          return context.getString(R.string.survey_completion_no_progress);
        }
      }
      case LOGGED_IN_TIME: {
        // Read as a long with no null check, so only a positive value is formatted; zero shows
        // "-".
        long loggedInTime = agentsPerformanceResponseData.totalLoggedInTime;
        if (loggedInTime > 0) {
          return DateTimeRangeUtil.getTotalHandleTimeText(loggedInTime);
        } else {
          return "-";
        }
      }
      default:
        return totalHandleTimeText;
    }
  }
}
