/*
 * Carries per-case survey data: a disposition value, the last responding agent and team, and sets
 * of all responding agents, all responding teams and primary responding agents. Lombok supplies
 * the getters, setters, toString and two private constructors. Callers obtain instances through
 * builder(), whose build() checks how the single IDs relate to the sets before it calls the
 * private all-arguments constructor. Those checks run only in build(); the setters and the private
 * no-argument constructor assign fields without them.
 */
package com.melvetro.socialweb.serialization.api.v2.survey;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.Objects;
import java.util.Set;

/**
 * A simple survey-relevant snapshot of case records.
 * <p>
 * The "last responding X" attributes may be empty. When one is set, X must be contained in the
 * matching "all responding X" attribute; a last responding team also requires a last responding agent,
 * and the primary responding agents must all be contained in the "all responding agents" attribute.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter @ToString @Setter
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class SurveyRequestCaseSnapshot {
    /**
     * No build() check touches this field, so any value, including null, is accepted.
     */
    private Long        encodedDispositionId;

    private Long        lastRespondingAgentId;
    private Long        lastRespondingTeamId;

    /**
     * A null set fails every membership check in build() that refers to it, even when the set
     * being checked against it is empty.
     */
    private Set<Long>   allRespondingAgentIds;
    private Set<Long>   allRespondingTeamIds;

    private Set<Long>   primaryRespondingAgentIds;

    /**
     * Returns a fresh builder on each call, so two callers never share builder state.
     */
    public static SurveyRequestCaseSnapshotBuilder builder() {
        return new SurveyRequestCaseSnapshotBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SurveyRequestCaseSnapshot snapshot = (SurveyRequestCaseSnapshot) o;

        // Sets compare by contents through Set.equals, so a HashSet and a TreeSet that both hold
        // {1, 2} match here.
        return Objects.equals(encodedDispositionId, snapshot.encodedDispositionId)
                && Objects.equals(lastRespondingAgentId, snapshot.lastRespondingAgentId)
                && Objects.equals(lastRespondingTeamId, snapshot.lastRespondingTeamId)
                && Objects.equals(allRespondingAgentIds, snapshot.allRespondingAgentIds)
                && Objects.equals(allRespondingTeamIds, snapshot.allRespondingTeamIds)
                && Objects.equals(primaryRespondingAgentIds, snapshot.primaryRespondingAgentIds);
    }

    @Override
    public int hashCode() {
        // Set.hashCode sums the element hashes, so equal sets of different implementations hash
        // alike, which keeps this consistent with equals.
        return Objects.hash(encodedDispositionId, lastRespondingAgentId, lastRespondingTeamId, allRespondingAgentIds,
                allRespondingTeamIds, primaryRespondingAgentIds);
    }

    public static class SurveyRequestCaseSnapshotBuilder {
        private Long        encodedDispositionId;
        private Long        lastRespondingAgentId;
        private Long        lastRespondingTeamId;
        private Set<Long>   allRespondingAgentIds;
        private Set<Long>   allRespondingTeamIds;
        private Set<Long>   primaryRespondingAgentIds;

        /**
         * Package-private, so code in other packages can get a builder only through builder().
         */
        SurveyRequestCaseSnapshotBuilder() {}

        public SurveyRequestCaseSnapshotBuilder encodedDispositionId(Long encodedDispositionId) {
            this.encodedDispositionId = encodedDispositionId;
            return this;
        }

        public SurveyRequestCaseSnapshotBuilder lastRespondingAgentId(Long lastRespondingAgentId) {
            this.lastRespondingAgentId = lastRespondingAgentId;
            return this;
        }

        public SurveyRequestCaseSnapshotBuilder lastRespondingTeamId(Long lastRespondingTeamId) {
            this.lastRespondingTeamId = lastRespondingTeamId;
            return this;
        }

        public SurveyRequestCaseSnapshotBuilder allRespondingAgentIds(Set<Long> allRespondingAgentIds) {
            this.allRespondingAgentIds = allRespondingAgentIds;
            return this;
        }

        public SurveyRequestCaseSnapshotBuilder allRespondingTeamIds(Set<Long> allRespondingTeamIds) {
            this.allRespondingTeamIds = allRespondingTeamIds;
            return this;
        }

        public SurveyRequestCaseSnapshotBuilder primaryRespondingAgentIds(Set<Long> primaryRespondingAgentIds) {
            this.primaryRespondingAgentIds = primaryRespondingAgentIds;
            return this;
        }

        /**
         * Checks run in this order and the first failure throws, so a team without an agent is
         * reported before any membership problem. For example, agent 7 with all agents {7, 8}
         * passes the second check, but primary agents {8, 9} then fail the fourth because 9 is
         * missing. An empty primary set still throws when all agents is null.
         */
        public SurveyRequestCaseSnapshot build() {
            if (this.lastRespondingTeamId != null && this.lastRespondingAgentId == null) {
                throw new IllegalStateException("Last responding agent ID is required when setting last responding team ID.");
            }
            if (this.lastRespondingAgentId != null && (this.allRespondingAgentIds == null || !this.allRespondingAgentIds.contains(this.lastRespondingAgentId))) {
                throw new IllegalStateException("All responding agent IDs should contain the last responding agent ID.");
            }
            if (this.lastRespondingTeamId != null && (this.allRespondingTeamIds == null || !this.allRespondingTeamIds.contains(this.lastRespondingTeamId))) {
                throw new IllegalStateException("All responding team IDs should contain the last responding team ID.");
            }
            if (this.primaryRespondingAgentIds != null && (this.allRespondingAgentIds == null || !this.allRespondingAgentIds.containsAll(this.primaryRespondingAgentIds))) {
                throw new IllegalStateException("All responding agent IDs should contain the primary responding agent IDs.");
            }
            return new SurveyRequestCaseSnapshot(this.encodedDispositionId, this.lastRespondingAgentId,
                    this.lastRespondingTeamId, this.allRespondingAgentIds, this.allRespondingTeamIds,
                    this.primaryRespondingAgentIds);
        }

        /**
         * Built by hand from the builder's simple class name, so it prints as
         * SurveyRequestCaseSnapshotBuilder(...) and a null set shows as null.
         */
        @Override
        public String toString() {
            return getClass().getSimpleName() + "(encodedDispositionId=" + encodedDispositionId
                    + ", lastRespondingAgentId=" + lastRespondingAgentId
                    + ", lastRespondingTeamId=" + lastRespondingTeamId
                    + ", allRespondingAgentIds=" + allRespondingAgentIds
                    + ", allRespondingTeamIds=" + allRespondingTeamIds
                    + ", primaryRespondingAgentIds=" + primaryRespondingAgentIds + ")";
        }
    }
}
