/*
 * Holds an id with its type and url, the same shape as AccessibleIdMappings.
 */
package com.melvetro.socialweb.reach.models;

public class DomainMapping {
    public String id;
    public String type;
    public String url;
}
