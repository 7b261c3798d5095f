/*
 * Holds one author profile type as an id, a key, a display type and display text, with plain
 * accessors and no logic.
 */
package com.melvetro.socialweb.serialization.mobile;

public class AuthorProfileType {
    /**
     * Primitive long, so an id never set reads as 0 rather than null.
     */
    private long id;
    private String displayType;
    private String displayText;
    private String key;

    public String getDisplayText() {
        return displayText;
    }

    public String getDisplayType() {
        return displayType;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
