/*
 * Carries the criteria for a search: a time window, text with a matching mode, tag groups to
 * include and exclude, owners, work queues, priorities, case states, closed dispositions, an
 * engagement filter, paging and sorting. Every field except includeCaseCount is a boxed or
 * reference type, so an unset criterion is null. Setters return this, so a request can be built in
 * one chain such as new SearchRequest().setText("x").setPageSize(20). JSON properties with no
 * matching field are ignored. toString reflects over all fields, so each criterion shows up in
 * logs.
 */
package com.melvetro.socialweb.serialization.api.v2.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.CaseState;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchRequest {
    /**
     * Sets collapse duplicate ids, so a dispositions list of 3, 3, 5 is held as {3, 5}.
     */
    private Set<Long> closedDispositionIds;
    private EngagementStatusFilter engagementStatusFilter;
    /**
     * Each TagGroup pairs a Predicate with tag ids; this list is kept apart from tagGroups.
     */
    private List<TagGroup> excludeTagGroups;
    /**
     * The bounds of the time window are kept as given; this class does not compare fromTimeMillis
     * with toTimeMillis.
     */
    private Long fromTimeMillis;
    private Set<String> hashTags;
    /**
     * Stored as a plain enum, so Jackson's default enum handling applies, with no fallback value.
     */
    private FullTextSearchType fullTextSearchType;
    /**
     * Boolean has three states: true, false, or null when no value is given.
     */
    private Boolean hasResponse;
    /**
     * Primitive, so it is false when never set and can never be null.
     */
    private boolean includeCaseCount;
    /**
     * The offset and pageSize are boxed, so paging stays null until set.
     */
    private Integer offset;
    private Set<Long> ownerIds;
    private Integer pageSize;
    private Set<Integer> priorities;
    private String requestTraceId;
    private SortDirection sortDirection;
    /**
     * Strings read into this field pass through SortOption.createSortOptionFromString, which
     * returns UNKNOWN for empty or unmatched names.
     */
    private SortOption sortOption;
    /**
     * CaseState comes from the model package rather than this API package.
     */
    private Set<CaseState> states;
    private String text;
    private Long toTimeMillis;
    private Long watchingUserId;
    private Set<Long> workqueueIds;
    /**
     * Tag groups to match; excludeTagGroups holds the groups to leave out.
     */
    private List<TagGroup> tagGroups;

    public Set<Long> getClosedDispositionIds() {
        return closedDispositionIds;
    }

    public EngagementStatusFilter getEngagementStatusFilter() {
        return engagementStatusFilter;
    }

    public List<TagGroup> getExcludeTagGroups() {
        return excludeTagGroups;
    }

    public Long getFromTimeMillis() {
        return fromTimeMillis;
    }

    public FullTextSearchType getFullTextSearchType() {
        return fullTextSearchType;
    }

    public Boolean getHasResponse() {
        return hasResponse;
    }

    public Set<String> getHashTags() {
        return hashTags;
    }

    public Integer getOffset() {
        return offset;
    }

    public Set<Long> getOwnerIds() {
        return ownerIds;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Set<Integer> getPriorities() {
        return priorities;
    }

    public String getRequestTraceId() {
        return requestTraceId;
    }

    public SortDirection getSortDirection() {
        return sortDirection;
    }

    public SortOption getSortOption() {
        return sortOption;
    }

    public Set<CaseState> getStates() {
        return states;
    }

    public List<TagGroup> getTagGroups() {
        return tagGroups;
    }

    public String getText() {
        return text;
    }

    public Long getToTimeMillis() {
        return toTimeMillis;
    }

    public Long getWatchingUserId() {
        return watchingUserId;
    }

    public Set<Long> getWorkqueueIds() {
        return workqueueIds;
    }

    /**
     * The is-prefix getter for a primitive boolean gives the bean property the name
     * includeCaseCount.
     */
    public boolean isIncludeCaseCount() {
        return includeCaseCount;
    }

    /**
     * Stores the set as passed, without copying it, and returns this for chaining.
     */
    public SearchRequest setClosedDispositionIds(final Set<Long> closedDispositionIds) {
        this.closedDispositionIds = closedDispositionIds;
        return this;
    }

    public SearchRequest setEngagementStatusFilter(final EngagementStatusFilter engagementStatusFilter) {
        this.engagementStatusFilter = engagementStatusFilter;
        return this;
    }

    public SearchRequest setExcludeTagGroups(final List<TagGroup> excludeTagGroups) {
        this.excludeTagGroups = excludeTagGroups;
        return this;
    }

    public SearchRequest setFromTimeMillis(final Long fromTimeMillis) {
        this.fromTimeMillis = fromTimeMillis;
        return this;
    }

    public SearchRequest setFullTextSearchType(final FullTextSearchType fullTextSearchType) {
        this.fullTextSearchType = fullTextSearchType;
        return this;
    }

    public SearchRequest setHasResponse(final Boolean hasResponse) {
        this.hasResponse = hasResponse;
        return this;
    }

    public SearchRequest setHashTags(final Set<String> hashTags) {
        this.hashTags = hashTags;
        return this;
    }

    /**
     * The parameter is primitive, so passing a null Boolean from Java code throws
     * NullPointerException on unboxing.
     */
    public SearchRequest setIncludeCaseCount(final boolean includeCaseCount) {
        this.includeCaseCount = includeCaseCount;
        return this;
    }

    public SearchRequest setOffset(final Integer offset) {
        this.offset = offset;
        return this;
    }

    public SearchRequest setOwnerIds(final Set<Long> ownerIds) {
        this.ownerIds = ownerIds;
        return this;
    }

    public SearchRequest setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SearchRequest setPriorities(final Set<Integer> priorities) {
        this.priorities = priorities;
        return this;
    }

    public SearchRequest setRequestTraceId(final String requestTraceId) {
        this.requestTraceId = requestTraceId;
        return this;
    }

    public SearchRequest setSortDirection(final SortDirection sortDirection) {
        this.sortDirection = sortDirection;
        return this;
    }

    public SearchRequest setSortOption(final SortOption sortOption) {
        this.sortOption = sortOption;
        return this;
    }

    public SearchRequest setStates(final Set<CaseState> states) {
        this.states = states;
        return this;
    }

    public SearchRequest setTagGroups(final List<TagGroup> tagGroups) {
        this.tagGroups = tagGroups;
        return this;
    }

    public SearchRequest setText(final String text) {
        this.text = text;
        return this;
    }

    public SearchRequest setToTimeMillis(final Long toTimeMillis) {
        this.toTimeMillis = toTimeMillis;
        return this;
    }

    public SearchRequest setWatchingUserId(final Long watchingUserId) {
        this.watchingUserId = watchingUserId;
        return this;
    }

    public SearchRequest setWorkqueueIds(final Set<Long> workqueueIds) {
        this.workqueueIds = workqueueIds;
        return this;
    }

    /**
     * Lists every field by reflection, so fields added later are printed without changes here.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

}
