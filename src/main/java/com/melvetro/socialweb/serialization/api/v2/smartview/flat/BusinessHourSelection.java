/*
 * Lists the three settings a flat smart view's business-hour filter can hold.
 */
package com.melvetro.socialweb.serialization.api.v2.smartview.flat;

public enum BusinessHourSelection {
  NONE, ON, OFF
}
