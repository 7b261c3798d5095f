/*
 * Holds the metrics for one post as read from JSON: Jackson sets each private field through its
 * @JsonProperty key and ignores keys it does not know. Ten of the eleven fields are Long counters
 * or second totals, and one is a Double percentage, all boxed so an absent key stays null. Getters
 * read the fields, and the with-methods assign one field and return the same object so a caller
 * can build a value in one chain. equals and hashCode agree on all eleven fields, which makes the
 * class usable as a map key as long as nothing is changed afterwards.
 */
package com.melvetro.bandolier.external.insights;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PostInsights {

    @JsonProperty("clickCount")
    private Long clickCount;
    @JsonProperty("commentCount")
    private Long commentCount;
    @JsonProperty("dislikesCount")
    private Long dislikesCount;
    @JsonProperty("favoritesCount")
    private Long favoritesCount;
    @JsonProperty("id")
    private String id;
    @JsonProperty("likesCount")
    private Long likesCount;
    @JsonProperty("sharesCount")
    private Long sharesCount;
    /**
     * The only fractional field. Equality goes through Double.equals, so 0.0 and -0.0 count as
     * different while NaN equals NaN.
     */
    @JsonProperty("videoAveragePercentageWatched")
    private Double videoAveragePercentageWatched;
    /**
     * Kept as received; the code never derives the average from the total watch time and
     * viewsCount, nor checks that they agree.
     */
    @JsonProperty("videoAverageWatchDurationSeconds")
    private Long videoAverageWatchDurationSeconds;
    /**
     * A Long total in seconds as its name states; nothing here converts units or rounds.
     */
    @JsonProperty("videoTotalWatchTimeSeconds")
    private Long videoTotalWatchTimeSeconds;
    @JsonProperty("viewsCount")
    private Long viewsCount;

    /**
     * The id is compared first, so objects for different posts are told apart before any counter
     * is checked.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The getClass test means no subclass instance ever equals a PostInsights, keeping equals
        // symmetric.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        PostInsights postInsights = (PostInsights) other;
        return Objects.equals(id, postInsights.id) &&
                Objects.equals(clickCount, postInsights.clickCount) &&
                Objects.equals(commentCount, postInsights.commentCount) &&
                Objects.equals(viewsCount, postInsights.viewsCount) &&
                Objects.equals(sharesCount, postInsights.sharesCount) &&
                Objects.equals(likesCount, postInsights.likesCount) &&
                Objects.equals(dislikesCount, postInsights.dislikesCount) &&
                Objects.equals(favoritesCount, postInsights.favoritesCount) &&
                Objects.equals(videoTotalWatchTimeSeconds, postInsights.videoTotalWatchTimeSeconds) &&
                Objects.equals(videoAverageWatchDurationSeconds, postInsights.videoAverageWatchDurationSeconds) &&
                Objects.equals(videoAveragePercentageWatched, postInsights.videoAveragePercentageWatched);
    }

    public Long getClickCount() {
        return clickCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public Long getDislikesCount() {
        return dislikesCount;
    }

    public Long getFavoritesCount() {
        return favoritesCount;
    }

    public String getId() {
        return id;
    }

    public Long getLikesCount() {
        return likesCount;
    }

    public Long getSharesCount() {
        return sharesCount;
    }

    public Double getVideoAveragePercentageWatched() {
        return videoAveragePercentageWatched;
    }

    public Long getVideoAverageWatchDurationSeconds() {
        return videoAverageWatchDurationSeconds;
    }

    public Long getVideoTotalWatchTimeSeconds() {
        return videoTotalWatchTimeSeconds;
    }

    public Long getViewsCount() {
        return viewsCount;
    }

    @Override
    public int hashCode() {
        // Covers the same eleven fields as equals, so equal objects give equal hashes; with every
        // field null the result is 31 to the eleventh power, wrapped to int.
        return Objects.hash(id, clickCount, commentCount, viewsCount, sharesCount, likesCount, dislikesCount, favoritesCount, videoTotalWatchTimeSeconds, videoAverageWatchDurationSeconds, videoAveragePercentageWatched);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Every with-method mutates this instance rather than returning a copy, so a shared reference
     * sees the change at once.
     */
    public PostInsights withClickCount(Long clickCount) {
        this.clickCount = clickCount;
        return this;
    }

    public PostInsights withCommentCount(Long commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public PostInsights withDislikesCount(Long dislikesCount) {
        this.dislikesCount = dislikesCount;
        return this;
    }

    public PostInsights withFavoritesCount(Long favoritesCount) {
        this.favoritesCount = favoritesCount;
        return this;
    }

    public PostInsights withId(String id) {
        this.id = id;
        return this;
    }

    public PostInsights withLikesCount(Long likesCount) {
        this.likesCount = likesCount;
        return this;
    }

    public PostInsights withSharesCount(Long sharesCount) {
        this.sharesCount = sharesCount;
        return this;
    }

    /**
     * Takes a boxed Double, so passing null clears the percentage rather than setting it to 0.0.
     */
    public PostInsights withVideoAveragePercentageWatched(Double videoAveragePercentageWatched) {
        this.videoAveragePercentageWatched = videoAveragePercentageWatched;
        return this;
    }

    public PostInsights withVideoAverageWatchDurationSeconds(Long videoAverageWatchDurationSeconds) {
        this.videoAverageWatchDurationSeconds = videoAverageWatchDurationSeconds;
        return this;
    }

    public PostInsights withVideoTotalWatchTimeSeconds(Long videoTotalWatchTimeSeconds) {
        this.videoTotalWatchTimeSeconds = videoTotalWatchTimeSeconds;
        return this;
    }

    public PostInsights withViewsCount(Long viewsCount) {
        this.viewsCount = viewsCount;
        return this;
    }
}
