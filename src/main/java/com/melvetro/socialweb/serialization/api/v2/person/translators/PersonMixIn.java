/*
 * Supplies the Jackson JSON mapping for Person as a mix-in. Tags and notes map to plain
 * properties. The "handles" map goes through ProviderAttributesListSerializer on write and
 * ProviderAttributesListDeserializer on read. Profile entries are flattened into the person
 * object: the any-getter writes each entry as a top-level property, and the any-setter takes every
 * unmapped incoming property as an entry. Lookup and view helpers are excluded so they are not
 * mistaken for properties.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.conversation.AttachedTag;
import com.melvetro.socialweb.serialization.api.v2.person.Person;
import com.melvetro.socialweb.serialization.api.v2.person.PersonNote;
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificDataContainer;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Null properties are skipped on write.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public abstract class PersonMixIn extends Person {

    /**
     * The constructor only forwards the uuid so the mix-in compiles as a Person subclass. Jackson
     * reads the annotations and never instantiates a mix-in.
     */
    public PersonMixIn(UUID uuid) {
        super(uuid);
    }

    @JsonProperty("tags")
    public abstract Set<AttachedTag> getTags();
    @JsonProperty("tags")
    public abstract void setTags(Set<AttachedTag> tags);
    
    @JsonProperty("notes")
    public abstract List<PersonNote> getNotes();
    @JsonProperty("notes")
    public abstract void setNotes(List<PersonNote> notes);
    
    /**
     * On write the map is keyed by ProviderType, and the custom serializer turns each key into its
     * name.
     */
    @JsonProperty("handles")
    @JsonSerialize(using = ProviderAttributesListSerializer.class)
    public abstract Map<ProviderType, ProviderSpecificDataContainer> getHandles();
    
    /**
     * On read the keys stay as the raw provider-name strings, so the setter takes a Map keyed by
     * String rather than by ProviderType.
     */
    @JsonProperty("handles")
    @JsonDeserialize(using = ProviderAttributesListDeserializer.class)
    public abstract void setHandles(Map<String, ProviderSpecificDataContainer> handles);

    /**
     * Each profile entry is written as its own top-level property of the person object, not nested
     * under a field.
     */
    @JsonAnyGetter
    public abstract Map<String, Object> getProfileEntries();

    /**
     * Ignored so "profileEntries" is never treated as a property name. Entries arrive only through
     * the any-setter below.
     */
    @JsonIgnore
    public abstract void setProfileEntries(Map<String, Object> profileEntries);

    /**
     * Any incoming property not mapped above lands here as a profile entry, so unknown fields
     * become entries rather than errors.
     */
    @JsonAnySetter
    public abstract void setProfileEntry(String fieldName, Object value);
    
    @JsonIgnore
    public abstract List<String> getProfileEntriesAsStringList(String fieldName);
    
    @JsonIgnore
    public abstract String getFirstProfileEntryValue(String fieldName);
    
    @JsonIgnore
    public abstract Map<String, List<String>> getAllProfileEntriesAsStringList();
    
    /**
     * A parameterised lookup, excluded so it is never considered during mapping.
     */
    @JsonIgnore
    public abstract ProviderSpecificAuthorData getSpecificAuthorData(
          ProviderType type, 
          String providerInstanceId, 
          String id
    );
    
    @JsonIgnore
    public abstract Collection<ProviderSpecificAuthorData> getAllProviderSpecificData();
    
    
}
