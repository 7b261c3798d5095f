package com.melvetro.socialweb.mobile.common;

/*
* Event signalling a change in the smart view favorites list
 */
public class NotifySmartViewFavoriteListChange extends CacheResponseEvent {
}
