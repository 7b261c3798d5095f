/*
 * A bean of a boxed id and a name, both null until set. JSON keys other than id and name are
 * skipped on read. The class declares no equals or hashCode of its own.
 */
package com.melvetro.socialweb.serialization.mobile.session;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One role of a user, such as "agent" or "supervisor"; the app grants features by its name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Role {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
