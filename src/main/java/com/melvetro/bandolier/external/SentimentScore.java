/*
 * Holds one sentiment result: an overall Sentiment label, numbers for mixed, negative, neutral and
 * positive, the SentimentProvider that produced it, and created and last-updated timestamps.
 * Setters chain by returning this. equals and hashCode cover the same eight fields, so they agree.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SentimentScore {
    private Long createdTS;
    private Long lastUpdatedTS;
    /**
     * The four scores are boxed Doubles, so any of them may be null, and no setter enforces a
     * range or total across them.
     */
    private Double mixed;
    private Double negative;
    private Double neutral;
    private Double positive;
    private Sentiment sentiment;
    private SentimentProvider source;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        var that = (SentimentScore) o;
        // The enums are compared with ==, which is exact for enum constants and also matches two
        // nulls. The Double scores go through Objects.equals, so NaN matches NaN while 0.0 and
        // -0.0 differ. Timestamps count too, so identical scores with a different lastUpdatedTS
        // are unequal.
        return sentiment == that.sentiment &&
                source == that.source &&
                Objects.equals(mixed, that.mixed) &&
                Objects.equals(positive, that.positive) &&
                Objects.equals(neutral, that.neutral) &&
                Objects.equals(negative, that.negative) &&
                Objects.equals(createdTS, that.createdTS) &&
                Objects.equals(lastUpdatedTS, that.lastUpdatedTS);
    }

    public Long getCreatedTS() {
        return createdTS;
    }

    public Long getLastUpdatedTS() {
        return lastUpdatedTS;
    }

    public Double getMixed() {
        return mixed;
    }

    public Double getNegative() {
        return negative;
    }

    public Double getNeutral() {
        return neutral;
    }

    public Double getPositive() {
        return positive;
    }

    public Sentiment getSentiment() {
        return sentiment;
    }

    public SentimentProvider getSource() {
        return source;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so changing any score or timestamp after the object is
        // placed in a hash set or map hides it from lookup.
        return Objects.hash(sentiment, source, mixed, positive, neutral, negative, createdTS, lastUpdatedTS);
    }

    public SentimentScore setCreatedTS(Long createdTS) {
        this.createdTS = createdTS;
        return this;
    }

    public SentimentScore setLastUpdatedTS(Long lastUpdatedTS) {
        this.lastUpdatedTS = lastUpdatedTS;
        return this;
    }

    public SentimentScore setMixed(Double mixed) {
        this.mixed = mixed;
        return this;
    }

    public SentimentScore setNegative(Double negative) {
        this.negative = negative;
        return this;
    }

    public SentimentScore setNeutral(Double neutral) {
        this.neutral = neutral;
        return this;
    }

    public SentimentScore setPositive(Double positive) {
        this.positive = positive;
        return this;
    }

    public SentimentScore setSentiment(Sentiment sentiment) {
        this.sentiment = sentiment;
        return this;
    }

    public SentimentScore setSource(SentimentProvider source) {
        this.source = source;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
