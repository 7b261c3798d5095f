/*
 * Aggregates one person: an id, a display number, a name, tags, notes, free-form profile entries
 * and provider-specific author data. The handles map keys each ProviderType to a
 * ProviderSpecificDataContainer. safeAddToMap creates a container the first time a type is seen
 * and appends to it afterwards. Profile-entry lookups are delegated to AuthorProfileEntryHelper
 * with the profileEntries map. Identity rests on id alone.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.conversation.AttachedTag;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Person {

    /**
     * The person ID/UUID.
     */
    private UUID                                            id;
    private Long                                            displayNumber;
    /**
     * Name of the Person.
     */
    private String                                          name;
    /**
     * Tags and notes start as null, whereas both constructors create handles and profileEntries as
     * empty maps.
     */
    private Set<AttachedTag>                                tags;
    private Map<ProviderType, ProviderSpecificDataContainer> handles;
    /**
     * Notes for the Person.
     */
    private List<PersonNote>                                notes;

    private Map<String, Object> profileEntries;

    public Person(UUID id) {
        this.id = id;
        this.handles = new HashMap<ProviderType, ProviderSpecificDataContainer>();
        this.profileEntries = new HashMap<String, Object>();
    }

    public Person() {
        this.handles = new HashMap<ProviderType, ProviderSpecificDataContainer>();
        this.profileEntries = new HashMap<String, Object>();
    }

    /**
     * Appends value to the existing container for its provider type, or puts in a new container
     * holding only it. Two Instagram entries added in turn give one key whose container holds
     * both. No duplicate check is made, and value must be non-null because its type is read first.
     */
    public static void safeAddToMap(Map<ProviderType, ProviderSpecificDataContainer> map, ProviderSpecificAuthorData value) {
        if (map.containsKey(value.getProviderType())) {
            map.get(value.getProviderType()).addSpecificInstanceData(value);
        } else {
            ProviderSpecificDataContainer container = new ProviderSpecificDataContainer();
            container.addSpecificInstanceData(value);
            map.put(value.getProviderType(), container);
        }
    }

    /**
     * Two Person objects are equal when their ids are equal or both null. Name, handles and every
     * other field are ignored.
     */
    @Override
	public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Person person = (Person) o;

        if (id != null ? !id.equals(person.id) : person.id != null) {
            return false;
        }

        return true;
    }

    public Map<String, List<String>> getAllProfileEntriesAsStringList() {
        return AuthorProfileEntryHelper.getAllProfileEntriesAsStringList(profileEntries);
    }

    /**
     * Copies all containers' entries into a new list. Entries of one type keep their insertion
     * order, but the order across types follows HashMap iteration.
     */
    public Collection<ProviderSpecificAuthorData> getAllProviderSpecificData() {
        List<ProviderSpecificAuthorData> result = new ArrayList<ProviderSpecificAuthorData>();

        for ( ProviderSpecificDataContainer container : handles.values() ){
            result.addAll(container.getAuthorDataList());
        }

        return result;
    }

    public Long getDisplayNumber() {
        return displayNumber;
    }

    public String getFirstProfileEntryValue(String entryName) {
        return AuthorProfileEntryHelper.getFirstProfileEntryValue(profileEntries, entryName);
    }

    public Map<ProviderType, ProviderSpecificDataContainer> getHandles() {
        return handles;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PersonNote> getNotes() {
        return notes;
    }

    public Map<String, Object> getProfileEntries() {
        return profileEntries;
    }

    public List<String> getProfileEntriesAsStringList(String entryName) {
        return AuthorProfileEntryHelper.getProfileEntriesAsStringList(profileEntries, entryName);
    }

    /**
     * Returns null if there is no container for type or no entry matching both ids. On a hit, the
     * container lookup runs twice: once to test the result and once to return it.
     */
    public ProviderSpecificAuthorData getSpecificAuthorData(ProviderType type, String providerInstanceId, String id) {
        if (getHandles() == null || getHandles().get(type) == null
                || getHandles().get(type).getSpecificInstanceData(providerInstanceId, id) == null) {
            return null;
        }
        return getHandles().get(type).getSpecificInstanceData(providerInstanceId, id);
    }

    public Set<AttachedTag> getTags() {
        return tags;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public void setDisplayNumber(Long displayNumber) {
        this.displayNumber = displayNumber;
    }

    /**
     * Merges rather than replaces. Each string key is turned into a ProviderType and put into the
     * existing map, overwriting any container already under that type while keeping the others. A
     * null argument leaves handles unchanged.
     */
    public void setHandles(Map<String, ProviderSpecificDataContainer> handles) {
        if (handles != null) {
            for (String k : handles.keySet()) {
                this.handles.put(ProviderType.createProviderTypeFromString(k), handles.get(k));
            }
        }
    }

    /**
     * Swaps in the given map reference as it is, with no key conversion and no merge.
     */
    public void setHandlesDirect(Map<ProviderType, ProviderSpecificDataContainer> handles) {
        this.handles = handles;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(List<PersonNote> notes) {
        this.notes = notes;
    }

    public void setProfileEntries(Map<String, Object> profileEntries) {
        this.profileEntries = profileEntries;
    }

    /**
     * Writes into the current profileEntries map, so the map must not be null.
     */
    public void setProfileEntry(String key, Object value) {
        this.profileEntries.put(key, value);
    }

    public void setTags(Set<AttachedTag> tags) {
        this.tags = tags;
    }
}
