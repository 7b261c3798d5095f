/*
 * Groups the definitions that belong to one tag with the group's own id. Setters return this for
 * chaining. Equality and hashing cover the id, the tag id and the definition list.
 */
package com.melvetro.socialweb.serialization.api.v2.rule;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagRuleDefinitionGroup {

    /**
     * The list is stored as passed; changes the caller makes to it later show through here and
     * change equals and hashCode.
     */
    private List<TagRuleDefinition> definitions;
    private Long id;
    private Long tagId;

    public List<TagRuleDefinition> getDefinitions() {
        return definitions;
    }

    public Long getId() {
        return id;
    }

    public Long getTagId() {
        return tagId;
    }

    public TagRuleDefinitionGroup setDefinitions(final List<TagRuleDefinition> definitions) {
        this.definitions = definitions;
        return this;
    }

    public TagRuleDefinitionGroup setId(final Long id) {
        this.id = id;
        return this;
    }

    public TagRuleDefinitionGroup setTagId(final Long tagId) {
        this.tagId = tagId;
        return this;
    }

    /**
     * List.equals compares element by element in order, so two groups with the same definitions in
     * a different order are not equal.
     */
    @Override
    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        TagRuleDefinitionGroup that = (TagRuleDefinitionGroup) o;
        return Objects.equals(id, that.id) &&
            Objects.equals(tagId, that.tagId) &&
            Objects.equals(definitions, that.definitions);
    }

    /**
     * Hashes the same three fields equals compares, so equal groups share a hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, tagId, definitions);
    }
}
