package com.melvetro.socialweb.mobile.common;

/*
* Event signalling a change in the work queue favorites list
 */
public class NotifyWorkQueueFavoriteListChange extends CacheResponseEvent {
}
