/*
 * Record with final fields for an agent's response after expert help: a response id, two timing
 * values in milliseconds, content and a permalink. Instances come from Jackson through the private
 * annotated constructor, which passes only the response id through ValueCopier.copy and stores the
 * other four values as given. Equality, hashing and toString all cover the same five fields.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import common.ValueCopier;

import java.io.IOException;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentResponseAfterExpertHelp {
    private final Long responseId;
    private final Long totalResponseHandleTimeMillis;
    private final Long tarMillis;
    private final String content;
    private final String permalink;

    /**
     * Jackson calls this private constructor, matching each argument to the JSON property of the
     * same name; missing properties arrive as null. It declares IOException, so any IOException
     * raised here ends deserialization of this object.
     */
    @JsonCreator
    private AgentResponseAfterExpertHelp(@JsonProperty("responseId") Long responseId,
                                         @JsonProperty("totalResponseHandleTimeMillis") Long totalResponseHandleTimeMillis,
                                         @JsonProperty("tarMillis") Long tarMillis,
                                         @JsonProperty("content") String content,
                                         @JsonProperty("permalink") String permalink) throws IOException {
        this.responseId = ValueCopier.copy(responseId);
        this.totalResponseHandleTimeMillis = totalResponseHandleTimeMillis;
        this.tarMillis = tarMillis;
        this.content = content;
        this.permalink = permalink;
    }

    /**
     * The builder's constructor is package-private, so code outside this package gets a builder
     * only through this method.
     */
    public static AgentResponseAfterExpertHelpBuilder builder() {
        return new AgentResponseAfterExpertHelpBuilder();
    }

    public String getContent() {
        return content;
    }

    public String getPermalink() {
        return permalink;
    }

    public Long getResponseId() {
        return responseId;
    }

    public Long getTarMillis() {
        return tarMillis;
    }

    public Long getTotalResponseHandleTimeMillis() {
        return totalResponseHandleTimeMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also rejects null; since the only constructor is private, subclasses can be
        // declared only inside this class, so in practice this acts as an exact-class check.
        if (!(o instanceof AgentResponseAfterExpertHelp)) {
            return false;
        }
        AgentResponseAfterExpertHelp other = (AgentResponseAfterExpertHelp) o;
        return Objects.equals(responseId, other.responseId)
                && Objects.equals(totalResponseHandleTimeMillis, other.totalResponseHandleTimeMillis)
                && Objects.equals(tarMillis, other.tarMillis)
                && Objects.equals(content, other.content)
                && Objects.equals(permalink, other.permalink);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(responseId, totalResponseHandleTimeMillis, tarMillis, content, permalink);
    }

    @Override
    public String toString() {
        // Uses the fully qualified runtime class name, e.g.
        // "com.melvetro.socialweb.serialization.audit.interaction.AgentResponseAfterExpertHelp(responseId=1,
        // ...)".
        return getClass().getName() + "(responseId=" + responseId + ", totalResponseHandleTimeMillis="
                + totalResponseHandleTimeMillis + ", tarMillis=" + tarMillis + ", content=" + content
                + ", permalink=" + permalink + ")";
    }

    /**
     * Holds the five values as mutable fields that mirror the outer class's fields.
     */
    public static class AgentResponseAfterExpertHelpBuilder {
        private Long responseId;
        private Long totalResponseHandleTimeMillis;
        private Long tarMillis;
        private String content;
        private String permalink;

        AgentResponseAfterExpertHelpBuilder() {
        }

        @Override
        public String toString() {
            // getName gives the binary name with a $ before the nested class name, e.g.
            // "...AgentResponseAfterExpertHelp$AgentResponseAfterExpertHelpBuilder(responseId=null,
            // ...)" for a fresh builder.
            return AgentResponseAfterExpertHelpBuilder.class.getName() + "(responseId=" + responseId
                    + ", totalResponseHandleTimeMillis=" + totalResponseHandleTimeMillis + ", tarMillis=" + tarMillis
                    + ", content=" + content + ", permalink=" + permalink + ")";
        }
    }
}
