/*
 * A static helper that is never instantiated; every copy goes through one shared ObjectMapper with
 * default settings.
 */
package common;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Deep copies of JSON beans: a value is written to JSON and read back as its own class, so the
 * copy shares no mutable state with the original. Null stays null.
 */
public final class ValueCopier {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private ValueCopier() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T copy(T value) throws IOException {
        if (value == null) {
            return null;
        }
        // The JSON is read back as the runtime class, so a subclass copies as itself; a class
        // Jackson cannot write or build makes the call throw IOException.
        return (T) MAPPER.readValue(MAPPER.writeValueAsBytes(value), value.getClass());
    }
}
