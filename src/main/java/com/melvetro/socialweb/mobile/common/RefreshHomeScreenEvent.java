package com.melvetro.socialweb.mobile.common;

/*
* Event requesting a refresh of the home screen
 */
public class RefreshHomeScreenEvent extends CacheResponseEvent {
}
