/*
 * Holds a unique key and an enabled flag in private fields with no accessors.
 */
package com.melvetro.socialweb.reach.models;

public class CompanyInfo {
    private String uniqueKey;
    private String enabled;
}
