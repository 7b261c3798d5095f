/*
 * Shows one row per dashboard, with its name, a favourite star and an alert icon. The star
 * reflects a shared-preference flag stored per analytics user id and dashboard id. The alert icon
 * reflects dashboardLevelAlerts keyed by dashboard id. Taps on the star area go to
 * interactionHandler.toggle with the tapped view and row position; the adapter never changes the
 * favourite itself, so the star only changes when the row is rebound. updateDashboardLevelAlerts
 * merges new flags into the existing map without redrawing.
 */
package com.melvetro.socialwebanalytics.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.socialweb.mobile.common.IInteractionHandler;
import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.Dashboard;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;

import java.util.List;
import java.util.Map;

public class DashboardListAdapter extends ArrayAdapter<Dashboard> {

    /**
     * Dashboard id to alert flag; ids missing from the map or mapped to null show no alert.
     */
    private Map<String, Boolean> dashboardLevelAlerts;
    private IInteractionHandler interactionHandler;

    public DashboardListAdapter(Context context, List<Dashboard> objects, Map<String, Boolean> dashboardLevelAlerts, IInteractionHandler interactionHandler) {
        super(context, 0, objects);
        this.dashboardLevelAlerts = dashboardLevelAlerts;
        this.interactionHandler = interactionHandler;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Get the data item
        final Dashboard dashboard = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_dashboard, null);
        }

        TextView dashboardNameText = (TextView) convertView.findViewById(R.id.dashboard_name);
        dashboardNameText.setText(dashboard.name);

        View favWrapper = convertView.findViewById(R.id.favItemImageWrapper);
        // The favourite state is read from preferences on every bind, using the current analytics
        // user id, so it is never cached in the adapter.
        if(AnalyticsSharedPreferenceManager.isDashboardFavorite(getContext(), AnalyticsSharedPreferenceManager.getAnalyticsUserIdPref(getContext()), dashboard.id)) {
            ((ImageView)favWrapper.findViewById(R.id.fav_dashboard)).setImageResource(R.drawable.icon_star_selected);
        } else {
            ((ImageView)favWrapper.findViewById(R.id.fav_dashboard)).setImageResource(R.drawable.icon_star);
        }
        // A new listener is attached on each bind so the captured position matches the row this
        // recycled view now shows.
        favWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionHandler.toggle(v, position);
            }
        });

        ImageView dashboardAlert = (ImageView) convertView.findViewById(R.id.dashboard_alert);

        // The value for a dashboard should always be a non-null boolean, but if it does happen to be null, assume there is no alert.
        if (this.dashboardLevelAlerts.get(dashboard.id) != null && this.dashboardLevelAlerts.get(dashboard.id)) {
            dashboardAlert.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so row layout does not shift
            // between alert and non-alert rows.
            dashboardAlert.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public void updateDashboardLevelAlerts(Map<String, Boolean> dashboardLevelAlerts) {
        // putAll overwrites flags for ids in the new map and keeps all others. It mutates the same
        // map object passed to the constructor and does not redraw.
        this.dashboardLevelAlerts.putAll(dashboardLevelAlerts);
    }
}
