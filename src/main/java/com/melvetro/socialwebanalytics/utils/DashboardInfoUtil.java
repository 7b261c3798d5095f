package com.melvetro.socialwebanalytics.utils;

import com.melvetro.socialwebanalytics.datamodels.DashboardConfig;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;

/**
 * Null-tolerant lookup of a dashboard's config filter. dashboardRepo itself must be non-null.
 */
public class DashboardInfoUtil {

    /**
     * @return the filter of the dashboard's config, or null when the dashboard id,
     * the dashboard or its config is null
     */
    public static DashboardFilter getDashboardFilter(DashboardRepo dashboardRepo, String dashboardId) {

      if (dashboardId == null) {
        return null;
      }

      // Checked so the dereference below never sees a null dashboard.
      if (dashboardRepo.getDashboard(dashboardId) == null) {
        return null;
      }

      DashboardConfig dashboardConfig = dashboardRepo.getDashboard(dashboardId).dashboardConfig;

      return (dashboardConfig != null) ? dashboardConfig.filter : null;
    }

}
