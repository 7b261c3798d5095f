/*
 * Counts down the responses to a batch of request actions so a caller can tell when all have
 * arrived and whether any failed or was refused with 401. Both flags only ever turn true.
 */
package com.melvetro.socialweb.mobile.common;

import java.util.List;

public class ChainRequests {

  List<RequestAction> actions;
  private int requestCount;
  boolean requestUnauthorized;
  boolean requestFailed;

  public ChainRequests(List<RequestAction> actions) {
    this.requestCount = actions.size();
    this.actions = actions;
    this.requestFailed = false;

  }

  public boolean done() {
    return requestCount == 0;
  }

  /**
   * Also waits for the responses an earlier chain still expects, as they arrive after this chain
   * replaced it and are counted here.
   */
  public void takeOver(ChainRequests earlier) {
    // Example: a chain of 3 taking over one still waiting for 2 needs 5 handleResponse calls
    // before done() is true.
    if (earlier != null && earlier.requestCount > 0) requestCount += earlier.requestCount;
  }

  public void handleResponse(CacheResponseEvent response) {
    --requestCount;
    if (response.didRequestFail()) {
      requestFailed = true;
      if (response.isUnauthorized())
      requestUnauthorized = true;
    }
  }

  public boolean isRequestUnauthorized() {
    return requestUnauthorized;
  }

  public boolean didRequestFail() {
    return requestFailed;

  }

    public void makeRequests() {
      for (RequestAction action: actions){
        action.makeRequest();
      }
    }

}
