/*
 * Equality depends only on the runtime class: two instances of exactly this class are equal and
 * share the class's hash, while an instance of a subclass is unequal to one of this class.
 * toString finds no fields, so it prints only the class name and identity hash with empty
 * brackets.
 */
package author;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * An update to an author, carried by AuthorUpdateMessage and BotHandoverMetadata. No caller reads any field of it, so it holds none: its JSON
 * keys are skipped on read and it is written as an empty object. All instances are equal.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthorUpdate {

    @Override
    public boolean equals(Object o) {
        return this == o || (o != null && getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
