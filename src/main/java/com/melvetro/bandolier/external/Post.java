/*
 * Holds one post as a mutable bean that Jackson fills from JSON, with each field bound to an
 * explicit JSON key. Most setters return this so calls can be chained, and the getters hand back
 * the stored references unchanged. Identity rests on id alone: equals and hashCode both read only
 * that field, so two posts with the same id compare equal even if every other field differs.
 * toString walks all fields by reflection, nested objects included.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Keys in the input that match no field are dropped instead of failing the read, so extra keys do
 * not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Post {
    @JsonProperty("author")
    private Author author;
    @JsonProperty("automationPolicy")
    private AutomationPolicy automationPolicy;
    @JsonProperty("board")
    private Board board;
    @JsonProperty("body")
    private String body;
    /**
     * The JSON key here is source, not clientPlatform. Renaming the Java field leaves the wire
     * name unchanged, but editing the annotation changes which key is read and written.
     */
    @JsonProperty("source")
    private ClientPlatform clientPlatform;
    @JsonProperty("editedTimestamp")
    private Long editedTimestamp;
    @JsonProperty("engagementLevel")
    private EngagementLevel engagementLevel;
    @JsonProperty("externalApplicationId")
    private String externalApplicationId;
    @JsonProperty("id")
    private String id;
    /**
     * List and set fields have no initializer, so they stay null when their key is absent rather
     * than becoming empty; null-check them before iterating.
     */
    @JsonProperty("internalReferences")
    private List<InternalReference> internalReferences;
    /**
     * The Boolean flags use wire names without the is prefix (bot, commentable, darkPost, mention,
     * published, share, targeted). They are boxed, so null means the key was missing rather than
     * false.
     */
    @JsonProperty("bot")
    private Boolean isBot;
    @JsonProperty("commentable")
    private Boolean isCommentable;
    @JsonProperty("darkPost")
    private Boolean isDarkPost;
    @JsonProperty("mention")
    private Boolean isMention;
    @JsonProperty("published")
    private Boolean isPublished;
    @JsonProperty("share")
    private Boolean isShare;
    @JsonProperty("targeted")
    private Boolean isTargeted;
    @JsonProperty("language")
    private String language;
    @JsonProperty("location")
    private Location location;
    @JsonProperty("mediaList")
    private List<Media> mediaList;
    @JsonProperty("moderationStatus")
    private String moderationStatus;
    /**
     * Typed as Object, so whatever JSON shape arrives is kept without a fixed schema; callers must
     * check its runtime type before use.
     */
    @JsonProperty("networkSpecificPayload")
    private Object networkSpecificPayload;
    /**
     * Marked deprecated yet still bound to its JSON key, so it is read and written alongside
     * sentimentScore, which carries the per-category numbers and its own Sentiment.
     */
    @JsonProperty("normalizedSentiment")
    @Deprecated
    private Sentiment normalizedSentiment;
    @JsonProperty("parentId")
    private String parentId;
    @JsonProperty("permalink")
    private String permalink;
    @JsonProperty("properties")
    private Set<KeyValue> properties;
    @JsonProperty("publishedTimestamp")
    private Long publishedTimestamp;
    @JsonProperty("quotedPost")
    private QuotedPost quotedPost;
    @JsonProperty("rating")
    private Rating rating;
    @JsonProperty("recipient")
    private Author recipient;
    @JsonProperty("scheduledTimestamp")
    private Long scheduledTimestamp;
    @JsonProperty("sentimentAnalysisDisabled")
    private Boolean sentimentAnalysisDisabled;
    @JsonProperty("sentimentScore")
    private SentimentScore sentimentScore;
    @JsonProperty("tagList")
    private List<String> tagList;
    /**
     * No name is given, so the field name threadId serves as the JSON key.
     */
    @JsonProperty
    private String threadId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("topLevelId")
    private String topLevelId;
    @JsonProperty("visibility")
    private Visibility visibility;

    /**
     * Only id decides equality, and the classes must match exactly, so a subclass instance never
     * equals a Post. Two posts whose ids are both null also compare equal, because Objects.equals
     * treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        var post = (Post) o;
        return Objects.equals(id, post.id);
    }

    public Author getAuthor() {
        return author;
    }

    public AutomationPolicy getAutomationPolicy() {
        return automationPolicy;
    }

    public Board getBoard() {
        return board;
    }

    public String getBody() {
        return body;
    }

    public ClientPlatform getClientPlatform() {
        return clientPlatform;
    }

    public Long getEditedTimestamp() {
        return editedTimestamp;
    }

    public EngagementLevel getEngagementLevel() {
        return engagementLevel;
    }

    public String getExternalApplicationId() {
        return externalApplicationId;
    }

    public String getId() {
        return id;
    }

    public List<InternalReference> getInternalReferences() {
        return internalReferences;
    }

    public Boolean getIsCommentable() {
        return isCommentable;
    }

    public Boolean getIsMention() {
        return isMention;
    }

    public String getLanguage() {
        return language;
    }

    public Location getLocation() {
        return location;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public String getModerationStatus() {
        return moderationStatus;
    }

    public Object getNetworkSpecificPayload() {
        return networkSpecificPayload;
    }

    public Sentiment getNormalizedSentiment() {
        return normalizedSentiment;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPermalink() {
        return permalink;
    }

    public Set<KeyValue> getProperties() {
        return properties;
    }

    public Long getPublishedTimestamp() {
        return publishedTimestamp;
    }

    public QuotedPost getQuotedPost() {
        return quotedPost;
    }

    public Rating getRating() {
        return rating;
    }

    public Author getRecipient() {
        return recipient;
    }

    public Long getScheduledTimestamp() {
        return scheduledTimestamp;
    }

    public Boolean getSentimentAnalysisDisabled() {
        return sentimentAnalysisDisabled;
    }

    public SentimentScore getSentimentScore() {
        return sentimentScore;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getTitle() {
        return title;
    }

    public String getTopLevelId() {
        return topLevelId;
    }

    public Visibility getVisibility() {
        return visibility;
    }

    /**
     * Hashes only id to stay consistent with equals. Changing a post's id while it sits in a
     * HashSet or serves as a HashMap key leaves it filed under the old hash, so lookups then miss
     * it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
    
    /**
     * Returns the boxed flag, which may be null; unboxing it directly in a condition throws
     * NullPointerException when the key was absent.
     */
    public Boolean isBot() {
        return isBot;
    }

    public Boolean isDarkPost() {
        return isDarkPost;
    }

    public Boolean isPublished() {
        return isPublished;
    }

    public Boolean isShare() {
        return isShare;
    }

    public Boolean isTargeted() {
        return isTargeted;
    }

    /**
     * Setters store the argument as given without copying, so later changes to a passed list or
     * set show through the getters.
     */
    public Post setAuthor(Author author) {
        this.author = author;
        return this;
    }

    public Post setAutomationPolicy(AutomationPolicy automationPolicy) {
        this.automationPolicy = automationPolicy;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in the middle of a setter chain.
     */
    public void setBoard(Board board) {
        this.board = board;
    }

    public Post setBody(String body) {
        this.body = body;
        return this;
    }

    public Post setClientPlatform(ClientPlatform clientPlatform) {
        this.clientPlatform = clientPlatform;
        return this;
    }

    public Post setEditedTimestamp(Long editedTimestamp) {
        this.editedTimestamp = editedTimestamp;
        return this;
    }

    public Post setEngagementLevel(EngagementLevel engagementLevel) {
        this.engagementLevel = engagementLevel;
        return this;
    }

    public Post setExternalApplicationId(String externalApplicationId) {
        this.externalApplicationId = externalApplicationId;
        return this;
    }

    /**
     * id is the sole input to equals and hashCode, so set it before the post goes into any
     * hash-based collection.
     */
    public Post setId(String id) {
        this.id = id;
        return this;
    }

    public Post setInternalReferences(List<InternalReference> internalReferences) {
        this.internalReferences = internalReferences;
        return this;
    }

    public Post setIsBot(Boolean isBot) {
        this.isBot = isBot;
        return this;
    }

    public Post setIsCommentable(Boolean commentable) {
        isCommentable = commentable;
        return this;
    }

    public Post setIsDarkPost(Boolean darkPost) {
        isDarkPost = darkPost;
        return this;
    }

    public Post setIsMention(Boolean mention) {
        isMention = mention;
        return this;
    }

    public Post setIsPublished(Boolean published) {
        isPublished = published;
        return this;
    }

    public Post setIsShare(Boolean share) {
        isShare = share;
        return this;
    }

    public Post setIsTargeted(Boolean targeted) {
        isTargeted = targeted;
        return this;
    }

    public Post setLanguage(String language) {
        this.language = language;
        return this;
    }

    public Post setLocation(Location location) {
        this.location = location;
        return this;
    }

    public Post setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
        return this;
    }

    /**
     * Also returns void, so it ends a chain rather than continuing it.
     */
    public void setModerationStatus(String moderationStatus) {
        this.moderationStatus = moderationStatus;
    }

    public Post setNetworkSpecificPayload(Object networkSpecificPayload) {
        this.networkSpecificPayload = networkSpecificPayload;
        return this;
    }

    public Post setNormalizedSentiment(Sentiment normalizedSentiment) {
        this.normalizedSentiment = normalizedSentiment;
        return this;
    }

    public Post setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public Post setPermalink(String permalink) {
        this.permalink = permalink;
        return this;
    }

    public Post setProperties(Set<KeyValue> properties) {
        this.properties = properties;
        return this;
    }

    public Post setPublishedTimestamp(Long publishedTimestamp) {
        this.publishedTimestamp = publishedTimestamp;
        return this;
    }

    public Post setQuotedPost(QuotedPost quotedPost) {
        this.quotedPost = quotedPost;
        return this;
    }

    public Post setRating(Rating rating) {
        this.rating = rating;
        return this;
    }

    public Post setRecipient(Author recipient) {
        this.recipient = recipient;
        return this;
    }

    public Post setScheduledTimestamp(Long scheduledTimestamp) {
        this.scheduledTimestamp = scheduledTimestamp;
        return this;
    }

    /**
     * Returns void as well, so chaining stops here.
     */
    public void setSentimentAnalysisDisabled(Boolean disabled) {
        this.sentimentAnalysisDisabled = disabled;
    }

    public Post setSentimentScore(SentimentScore sentimentScore) {
        this.sentimentScore = sentimentScore;
        return this;
    }

    public Post setTagList(List<String> tagList) {
        this.tagList = tagList;
        return this;
    }

    public Post setThreadId(String threadId) {
        this.threadId = threadId;
        return this;
    }

    public Post setTitle(String title) {
        this.title = title;
        return this;
    }

    public Post setTopLevelId(String topLevelId) {
        this.topLevelId = topLevelId;
        return this;
    }

    public Post setVisibility(Visibility visibility) {
        this.visibility = visibility;
        return this;
    }

    /**
     * Builds the text by reflection over every field and calls toString on nested objects and
     * collections, so its cost grows with the size of the post.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
