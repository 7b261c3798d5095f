/*
 * Pairs a payload of any type T with a total hit count. Both are set once in the constructor and
 * the references cannot be reassigned afterwards.
 */
package com.melvetro.socialweb.serialization.api.v2.lakeauthor;

public class QueryResult<T> {
    private final T payload;
    private final long totalHits;

    public QueryResult(T payload, long totalHits) {
        this.payload = payload;
        this.totalHits = totalHits;
    }

    public T getPayload() {
        return payload;
    }

    public long getTotalHits() {
        return totalHits;
    }
}
