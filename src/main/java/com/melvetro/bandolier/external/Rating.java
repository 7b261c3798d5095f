/*
 * Holds a numeric rating value on a given scale with a recommendation direction. It has no
 * setters, so the fields are fixed once a constructor has run, and all three fields decide
 * equality.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Rating {
    private Double value;
    private Long scale;
    private RecommendationType recommendationType;

    /**
     * Leaves every field null, including recommendationType, unlike the two-argument constructor.
     */
    public Rating() {
    }

    /**
     * Defaults the direction to NEUTRAL. For example, new Rating(4.0, 5L) equals new Rating(4.0,
     * 5L, RecommendationType.NEUTRAL).
     */
    public Rating(Double value, Long scale) {
        this.value = value;
        this.scale = scale;
        this.recommendationType = RecommendationType.NEUTRAL;
    }

    public Rating(Double value, Long scale, RecommendationType recommendationType) {
        this.value = value;
        this.scale = scale;
        this.recommendationType = recommendationType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Matches only when value, scale and recommendationType all agree. Double.equals treats
        // NaN as equal to NaN and 0.0 as different from -0.0.
        var rating = (Rating) o;
        return !(!Objects.equals(rating.value, value) ||
                !Objects.equals(rating.scale, scale) ||
                !Objects.equals(rating.recommendationType, recommendationType));
    }

    public RecommendationType getRecommendationType() {
        return recommendationType;
    }

    public Long getScale() {
        return scale;
    }

    public Double getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, scale, recommendationType);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
