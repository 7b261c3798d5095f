/*
 * Holds the fields a backend JSON reply may carry, plus string metadata read by key.
 */
package com.melvetro.socialweb.mobile.common;

import java.util.Map;

public class ApiResult <T> {

    public T data;
    public String message;
    public T result;
    public T payload;
    public int code;
    public String status;
    /**
     * Response metadata, such as total counts
     */
    public Map<String, String> _metadata;

    public static final String SUCCESS = "success";

    public String getMetaValue(String key) {
        return _metadata != null ? _metadata.get(key) : null;
    }

    public Integer getTotalCount(String key, Integer defaultValue) {
        String totalCountStr = getMetaValue(key);
        // A key mapping to "25" yields 25; a missing key or absent map yields defaultValue, while
        // non-numeric text throws NumberFormatException.
        return totalCountStr != null ? Integer.valueOf(Integer.parseInt(totalCountStr)) : defaultValue;
    }

    public boolean statusOk() {
      return code == 200;
    }

    public boolean success(){
      // Compares status exactly and case-sensitively with "success".
      return status.equals(SUCCESS);
    }

}
