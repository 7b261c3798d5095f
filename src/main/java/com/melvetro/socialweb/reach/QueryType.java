/*
 * Two query kinds, each holding a string equal to its constant name.
 */
package com.melvetro.socialweb.reach;

public enum QueryType {
    SCHEDULED_POST("SCHEDULED_POST"), ASSET("ASSET");
    private final String queryType;

    QueryType(String queryType) {
        this.queryType = queryType;
    }
}
