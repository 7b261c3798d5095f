/*
 * Holds an id with its type and url as plain string fields.
 */
package com.melvetro.socialweb.reach.models;

public class AccessibleIdMappings {
    public String id;
    public String type;
    public String url;
}
