/*
 * Holds a board id and its id scope behind plain getters and setters, with a debug string.
 */
package com.melvetro.socialweb.reach.models;

public class BoardHandle {
    /**
     * Both fields start null until set.
     */
    private String id;
    private String idScope;

    public String getId() {
        return id;
    }

    public String getIdScope() {
        return idScope;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdScope(String idScope) {
        this.idScope = idScope;
    }
    @Override
    public String toString() {
        return "Class BoardHandle [id = " + id + ", idScope = " + idScope + "]";
    }
}
