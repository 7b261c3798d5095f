/*
 * Maps a tab's fragment to its icon, title and highlight colour resources by checking the
 * fragment's runtime type against four fragment classes. The three lookups test the same classes
 * in the same order and the first matching check wins, so a subclass of a listed fragment gets
 * that fragment's resources. Unknown fragments fall back differently: icon and colour default to
 * the home resources, while the title lookup returns -1.
 */
package app.util

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.R
import com.melvetro.socialweb.home.HomePageFragment
import com.melvetro.socialweb.smartview.SmartViewListFragment
import com.melvetro.socialweb.workqueue.WorkQueueListFragment
import com.melvetro.socialwebanalytics.fragments.DashboardListViewFragment

class TabResources {
    companion object {
        /**
         * Translates the tab to its respective icon.
         */
        @DrawableRes
        fun getTabIconRes(fragment: Fragment): Int {
            // The home selector doubles as the default, so the HomePageFragment branch only
            // restates it.
            var iconRes = R.drawable.home_tab_icon_selector
            if (fragment is HomePageFragment) {
                iconRes = R.drawable.home_tab_icon_selector
            } else if (fragment is SmartViewListFragment) {
                iconRes = R.drawable.smartview_tab_icon_selector
            } else if (fragment is WorkQueueListFragment) {
                iconRes = R.drawable.workqueve_tab_icon_selector
            } else if (fragment is DashboardListViewFragment) {
                iconRes = R.drawable.dashboard_tab_icon_selector
            }
            return iconRes
        }

        /**
         * Translates the tab to its respective title.
         */
        @StringRes
        fun getTabTitleRes(fragment: Fragment): Int {
            // Passing -1 to getString throws Resources.NotFoundException, so callers need to check
            // for it before resolving the title.
            return if (fragment is HomePageFragment) {
                R.string.home_text
            } else if (fragment is SmartViewListFragment) {
                R.string.smart_views
            } else if (fragment is WorkQueueListFragment) {
                R.string.work_queues
            } else if (fragment is DashboardListViewFragment) {
                R.string.dashboards_text
            } else {
                -1
            }
        }

        /**
         * Translates the tab to its respective color.
         */
        @ColorRes
        fun getTabColorRes(fragment: Fragment): Int {
            // Like the icon lookup, unknown fragments receive the home highlight colour rather
            // than a sentinel.
            var colorRes = R.color.home_tab_highlight_color
            if (fragment is HomePageFragment) {
                colorRes = R.color.home_tab_highlight_color
            } else if (fragment is SmartViewListFragment) {
                colorRes = R.color.sv_tab_highlight_color
            } else if (fragment is WorkQueueListFragment) {
                colorRes = R.color.wq_tab_highlight_color
            } else if (fragment is DashboardListViewFragment) {
                colorRes = R.color.db_tab_highlight_color
            }
            return colorRes
        }
    }
}
