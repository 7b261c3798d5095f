/*
 * One condition of a tag rule: a value with its language, a TagRuleDefinitionType and a Predicate
 * operator. Setters return this so a definition can be built in one chained expression. Equality
 * and hashing cover all four fields, so definitions can be compared or kept in sets.
 */
package com.melvetro.socialweb.serialization.api.v2.rule;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.search.Predicate;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagRuleDefinition {

    private String language;
    /**
     * Strings read into this field go through Predicate.createPredicateFromString, where unknown
     * names become NONE.
     */
    private Predicate operator;
    private TagRuleDefinitionType type;
    private String value;

    public String getLanguage() { return language; }
    public Predicate getOperator() { return operator; }
    public TagRuleDefinitionType getType() { return type; }
    public String getValue() { return value; }

    public TagRuleDefinition setLanguage(final String language) { this.language = language; return this; }
    public TagRuleDefinition setOperator(final Predicate operator) { this.operator = operator; return this; }
    public TagRuleDefinition setType(final TagRuleDefinitionType type) { this.type = type; return this; }
    public TagRuleDefinition setValue(final String value) { this.value = value; return this; }

    /**
     * Enums are compared by identity and strings with Objects.equals, so two null values count as
     * equal. The getClass check means an instance of a subclass is never equal to one of this
     * class.
     */
    @Override
    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        TagRuleDefinition that = (TagRuleDefinition) o;
        return type == that.type &&
            Objects.equals(value, that.value) &&
            Objects.equals(language, that.language) &&
            operator == that.operator;
    }

    /**
     * Uses the same four fields as equals so that equal definitions hash alike; a field added to
     * one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, value, language, operator);
    }
}
