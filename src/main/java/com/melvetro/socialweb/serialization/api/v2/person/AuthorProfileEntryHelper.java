/*
 * Turns a map of names to loose values into strings. getProfileEntriesAsStringList converts one
 * name by applying String.valueOf to the value, or to each item of a collection. The other two
 * methods build on it: one keeps only the first string, the other converts every name. A null item
 * inside a collection therefore becomes the text "null".
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads free-form profile entries, where a value is a single value or a collection of values.
 * A null map reads as empty.
 */
public final class AuthorProfileEntryHelper {

    /**
     * The private constructor stops the class from being instantiated, so only its static methods
     * are used.
     */
    private AuthorProfileEntryHelper() {
    }

    public static Map<String, List<String>> getAllProfileEntriesAsStringList(Map<String, Object> entries) {
        // The LinkedHashMap keeps the names in the order in which the input map iterates them.
        Map<String, List<String>> all = new LinkedHashMap<>();
        if (entries != null) {
            for (String name : entries.keySet()) {
                all.put(name, getProfileEntriesAsStringList(entries, name));
            }
        }
        return all;
    }

    /**
     * Null when there is no entry of that name.
     */
    public static String getFirstProfileEntryValue(Map<String, Object> entries, String name) {
        List<String> values = getProfileEntriesAsStringList(entries, name);
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * The values of one entry as strings; empty when there is no entry of that name.
     */
    public static List<String> getProfileEntriesAsStringList(Map<String, Object> entries, String name) {
        Object value = entries == null ? null : entries.get(name);
        // A null map, a missing name and a name mapped to null all give the empty result.
        if (value == null) {
            // This is the shared immutable empty list, so callers must not add to it.
            return Collections.emptyList();
        }
        List<String> values = new ArrayList<>();
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                values.add(String.valueOf(item));
            }
        } else {
            values.add(String.valueOf(value));
        }
        return values;
    }
}
