/*
 * Describes a dashboard by id and name. It carries both a DashboardConfig object and a config
 * string, plus allowed users and flags for global, private and monitor-wall use.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class Dashboard {

    public boolean isGlobalDashboard;
    public String  name;
    public String id;
    public DashboardConfig dashboardConfig;
    public String config;
    public List<String> allowedUsers;
    public Boolean privateDashboard;
    public Boolean monitorWall;
}
