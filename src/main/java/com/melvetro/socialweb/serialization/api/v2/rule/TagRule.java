/*
 * Holds one tag rule as a mutable bean: owning company and user, name, type, state, target tag, a
 * definition string, timestamps and a version. JSON properties with no matching field are skipped
 * rather than rejected, so extra fields in the input do not break reading. The class does no
 * validation or computation; every accessor reads or writes its field directly.
 */
package com.melvetro.socialweb.serialization.api.v2.rule;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.State;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagRule {
    /**
     * All fields are boxed types, so a property missing from the input stays null instead of
     * becoming zero or false.
     */
    private Long companyId;
    private String companyKey;
    private Long createdMillis;
    /**
     * The definition is kept as a raw String; nothing in this class parses it.
     */
    private String definition;
    /**
     * The id and version are Integer while companyId, tagId, userId and the timestamps are Long;
     * keep these widths when copying values between types.
     */
    private Integer id;
    private String name;
    private State state;
    private Long tagId;
    /**
     * A string read into this field goes through RuleType.getRuleType, so unrecognised names
     * become UNKNOWN.
     */
    private RuleType typeValue;
    private Long updatedMillis;
    private Long userId;
    private Integer version;


    public Long getCompanyId() { return companyId; }
    public String getCompanyKey() { return companyKey; }
    public Long getCreatedMillis() { return createdMillis; }
    public String getDefinition() { return definition; }
    public Integer getId() { return id; }
    public String getName() { return name; }
    public State getState() { return state; }
    public Long getTagId() {
        return tagId;
    }
    public RuleType getTypeValue() { return typeValue; }
    public Long getUpdatedMillis() {
        return updatedMillis;
    }
    public Long getUserId() {
        return userId;
    }
    public Integer getVersion() {
        return version;
    }


    public void setCompanyId(Long companyId) { this.companyId = companyId; }
    public void setCompanyKey(String companyKey) { this.companyKey = companyKey; }
    public void setCreatedMillis(Long createdMillis) { this.createdMillis = createdMillis; }
    public void setDefinition(String definition) { this.definition = definition; }
    public void setId(Integer id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setState(State state) { this.state = state; }
    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }
    public void setTypeValue(RuleType typeValue) { this.typeValue = typeValue; }
    public void setUpdatedMillis(Long updatedMillis) {
        this.updatedMillis = updatedMillis;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public void setVersion(Integer version) {
        this.version = version;
    }
}
