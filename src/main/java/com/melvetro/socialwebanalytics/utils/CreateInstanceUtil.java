/*
 * Creates an object of the given class through its no-argument constructor by reflection, and logs
 * and returns null when the class cannot be instantiated or the constructor is not accessible.
 */
package com.melvetro.socialwebanalytics.utils;

import android.util.Log;

public class CreateInstanceUtil {

  public static Object create(Class<?> aclass) {
    try {
      return aclass.newInstance();
    } catch (InstantiationException e) {
      Log.e("LSW_ANALYTICS", "Failed to create instance " + aclass.getName(), e);
    } catch (IllegalAccessException e) {
      Log.e("LSW_ANALYTICS", "Failed to create instance " + aclass.getName(), e);
    }

    // Reached only after a logged failure, so callers must check for null.
    return null;
  }
}
