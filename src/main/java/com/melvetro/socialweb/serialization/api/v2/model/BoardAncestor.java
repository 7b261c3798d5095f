/*
 * Describes one ancestor of a board: its type, link, identifier, titles and description. Each
 * setter returns this, so a value can be built in one chained expression. equals and hashCode use
 * all six fields, so two instances with the same contents match in sets and as map keys.
 */
package com.melvetro.socialweb.serialization.api.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BoardAncestor {

    private String description;
    private String href;
    private String id;
    private String shortTitle;
    private String title;
    private BoardAncestorType type;

    public BoardAncestor() {
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * BoardAncestor. type is compared with == because enum constants are singletons, and the
     * strings use Objects.equals, so two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BoardAncestor boardAncestor = (BoardAncestor) o;
        return type == boardAncestor.type &&
                Objects.equals(href, boardAncestor.href) &&
                Objects.equals(id, boardAncestor.id) &&
                Objects.equals(title, boardAncestor.title) &&
                Objects.equals(shortTitle, boardAncestor.shortTitle) &&
                Objects.equals(description, boardAncestor.description);
    }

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

    /**
     * Hashes the same six fields that equals compares, so equal objects get equal hash codes.
     * Changing any field after the object is placed in a hash-based collection leaves it filed
     * under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, href, id, title, shortTitle, description);
    }

    /**
     * This setter returns this instead of void, and Jackson still accepts it for binding.
     */
    public BoardAncestor setDescription(String description) {
        this.description = description;
        return this;
    }

    public BoardAncestor setHref(String href) {
        this.href = href;
        return this;
    }

    public BoardAncestor setId(String id) {
        this.id = id;
        return this;
    }

    public BoardAncestor setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
        return this;
    }

    public BoardAncestor setTitle(String title) {
        this.title = title;
        return this;
    }

    public BoardAncestor setType(BoardAncestorType type) {
        this.type = type;
        return this;
    }

}
