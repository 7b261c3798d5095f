/*
 * One request that ChainRequests.makeRequests starts, in list order.
 */
package com.melvetro.socialweb.mobile.common;

public interface RequestAction {

  void makeRequest();

}
