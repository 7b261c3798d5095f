package com.melvetro.socialwebanalytics.utils;

import androidx.fragment.app.Fragment;

/**
 * Bridge mechanism between analytics and the core app.
 */
public interface CoreAppBridge {
  boolean hideAgentsInfo();
  /**
   * Boxed parameters let callers pass null for the interval id and load limit.
   */
  Fragment getConversationsFragment(
      String widgetId,
      String dashboardId,
      Long intervalId,
      LiveDataDateRange liveDataDateRange,
      Integer maxConversationToBeLoaded);
}
