/*
 * Holds one ancestor of a board, with an id, title, short title, description, link and a
 * BoardAncestorType. Jackson fills it, or callers chain setters that each return this.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * No equals, hashCode or toString overrides, so comparison is by identity and printing shows only
 * the default class-and-hash form.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class BoardAncestor {

    private String description;
    private String href;
    private String id;
    private String shortTitle;
    private String title;
    /**
     * Jackson reads this through BoardAncestorType.fromString, so an unrecognised type string
     * becomes UNKNOWN instead of failing.
     */
    private BoardAncestorType type;

    public String getDescription() {
        return description;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getTitle() {
        return title;
    }

    public BoardAncestorType getType() {
        return type;
    }

    public BoardAncestor setDescription( String description ) {
        this.description = description;
        return this;
    }

    public BoardAncestor setHref( String href ) {
        this.href = href;
        return this;
    }

    public BoardAncestor setId( String id ) {
        this.id = id;
        return this;
    }

    public BoardAncestor setShortTitle( String shortTitle ) {
        this.shortTitle = shortTitle;
        return this;
    }

    public BoardAncestor setTitle( String title ) {
        this.title = title;
        return this;
    }

    public BoardAncestor setType( BoardAncestorType type ) {
        this.type = type;
        return this;
    }
}
