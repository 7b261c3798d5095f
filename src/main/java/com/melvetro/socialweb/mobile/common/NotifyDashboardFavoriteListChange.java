package com.melvetro.socialweb.mobile.common;

/*
* Event signalling a change in the dashboard favorites list
 */
public class NotifyDashboardFavoriteListChange extends CacheResponseEvent {
}
