/*
 * Sorts dashboards so that private or global ones come first and the rest follow in
 * case-insensitive name order. A dashboard joins the first group only if privateDashboard is
 * non-null and either it or isGlobalDashboard is true. Two first-group dashboards compare as
 * equal, so a private "Zeta" and a global "Alpha" keep their input order under a stable sort.
 */
package com.melvetro.socialwebanalytics.utils;

import com.melvetro.socialwebanalytics.datamodels.Dashboard;

import java.util.Comparator;

public class DashboardInfoComparator implements Comparator<Dashboard> {
  @Override
  public int compare(Dashboard dashboardA, Dashboard dashboardB) {

    boolean bFirst = dashboardB.privateDashboard != null
        && (dashboardB.privateDashboard || dashboardB.isGlobalDashboard);
    if (dashboardA.privateDashboard != null
        && (dashboardA.privateDashboard || dashboardA.isGlobalDashboard)) {
      return bFirst ? 0 : -1;
    } else if (bFirst) {
      return 1;
    }

    // Reached only when neither dashboard is in the first group, e.g. "beta" sorts before "Gamma".
    return dashboardA.name.compareToIgnoreCase(dashboardB.name);
  }
}
