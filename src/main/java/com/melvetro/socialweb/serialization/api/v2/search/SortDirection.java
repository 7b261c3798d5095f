/*
 * Order of sorting, read by Jackson's default enum handling.
 */
package com.melvetro.socialweb.serialization.api.v2.search;

public enum SortDirection {
    ASCENDING,
    DESCENDING
}
