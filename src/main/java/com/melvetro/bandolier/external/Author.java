/*
 * Holds one author profile that Jackson reads from or writes to JSON. It covers identity fields,
 * scoped alternate ids, names, contact and profile details, linked clients, key/value properties
 * and activity counters. Values are filled either by Jackson or by chaining the with-methods, each
 * of which assigns one field and returns the same instance, so an Author is mutable and built in
 * place. Equality and hashing cover every field except createdTS, and toString prints every field
 * by reflection.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so payloads with extra
 * attributes still map here. Fields missing from the payload keep their defaults, and the Boolean
 * and Long wrappers keep an absent value (null) apart from false or 0.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class Author {

    @JsonProperty("id") private String id;
    @JsonProperty("idScope") private String idScope;
    @JsonProperty("idInstance") private String idInstance;
    /**
     * An ordered list, so equals compares it element by element in order; the same ids in another
     * order make two authors unequal.
     */
    @JsonProperty("alternateIds") private List<ScopedId> alternateIds;
    /**
     * Still part of equals, hashCode and toString despite the deprecation, so two authors that
     * differ only here are unequal.
     */
    @Deprecated @JsonProperty("appScopedId") private String appScopedId;
    @JsonProperty("username") private String username;
    @JsonProperty("fullName") private String fullName;
    @JsonProperty("firstName") private String firstName;
    @JsonProperty("lastName") private String lastName;
    @JsonProperty("bio") private String bio;
    @JsonProperty("phoneNumber") private String phoneNumber;
    @JsonProperty("profilePicture") private String profilePicture;
    @JsonProperty("profileUrl") private String profileUrl;
    @JsonProperty("location") private String location;
    @JsonProperty("gender") private String gender;
    @JsonProperty("email") private String email;
    @JsonProperty("clients") private List<Client> clients;
    /**
     * Left out of both equals and hashCode: two authors that differ only in createdTS, say 1000
     * and 2000, compare equal and hash alike.
     */
    @JsonProperty("createdTS") private Long createdTS;
    @JsonProperty("brandAuthor") private Boolean brandAuthor;
    /**
     * A Set, so equals ignores element order here, unlike the two lists; matching rests on
     * KeyValue's own equality.
     */
    @JsonProperty("properties") private Set<KeyValue> properties;
    /**
     * Bound to the JSON key businessToken rather than the field name, so payloads must use
     * businessToken for Jackson to fill it.
     */
    @JsonProperty("businessToken") private String facebookBusinessToken;
    @JsonProperty("modelVersion") private Long modelVersion;
    @JsonProperty("updatesCount") private Long updatesCount;
    @JsonProperty("friendsCount") private Long friendsCount;
    @JsonProperty("followersCount") private Long followersCount;
    @JsonProperty("verified") private Boolean verified;
    @JsonProperty("authenticated") private Boolean authenticated;
    @JsonProperty("isGeneratedName") private Boolean isGeneratedName;
    private Boolean isIncompleteData = false;

    /**
     * The getClass check means a subclass instance never equals an Author. Every other field goes
     * through Objects.equals, which treats two nulls as equal, and clients rely on Client.equals.
     */
    @Override public boolean equals( Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) { return false; }
        Author author = ( Author ) o;
        return Objects.equals( id, author.id )
            && Objects.equals( idScope, author.idScope )
            && Objects.equals( idInstance, author.idInstance )
            && Objects.equals( alternateIds, author.alternateIds )
            && Objects.equals( appScopedId, author.appScopedId )
            && Objects.equals( username, author.username )
            && Objects.equals( fullName, author.fullName )
            && Objects.equals( firstName, author.firstName )
            && Objects.equals( lastName, author.lastName )
            && Objects.equals( bio, author.bio )
            && Objects.equals( phoneNumber, author.phoneNumber )
            && Objects.equals( profilePicture, author.profilePicture )
            && Objects.equals( profileUrl, author.profileUrl )
            && Objects.equals( location, author.location )
            && Objects.equals( gender, author.gender )
            && Objects.equals( email, author.email )
            && Objects.equals( brandAuthor, author.brandAuthor )
            && Objects.equals( clients, author.clients )
            && Objects.equals( properties, author.properties )
            && Objects.equals( facebookBusinessToken, author.facebookBusinessToken )
            && Objects.equals( modelVersion, author.modelVersion )
            && Objects.equals( updatesCount, author.updatesCount )
            && Objects.equals( friendsCount, author.friendsCount )
            && Objects.equals( followersCount, author.followersCount )
            && Objects.equals( verified, author.verified )
            && Objects.equals( authenticated, author.authenticated )
            && Objects.equals( isGeneratedName, author.isGeneratedName )
            && Objects.equals( isIncompleteData, author.isIncompleteData );
    }

    /**
     * Getters return the stored objects themselves, so a caller that edits a returned list or set
     * changes this author and also shifts its hashCode while it sits in a hash-based collection.
     */
    public List<ScopedId> getAlternateIds() {
        return alternateIds;
    }

    @Deprecated
    public String getAppScopedId() {
        return appScopedId;
    }

    public Boolean getAuthenticated() {
        return authenticated;
    }

    public String getBio() {
        return bio;
    }

    public Boolean getBrandAuthor() {
        return brandAuthor;
    }

    public List<Client> getClients() {
        return clients;
    }

    public Long getCreatedTS() {
        return createdTS;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookBusinessToken() {
        return facebookBusinessToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public Long getFollowersCount() {
        return followersCount;
    }

    public Long getFriendsCount() {
        return friendsCount;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getIdInstance() {
        return idInstance;
    }

    public String getIdScope() {
        return idScope;
    }

    public Boolean getIsGeneratedName() {
        return isGeneratedName;
    }

    /**
     * Gives false for a freshly built author, not null, unless withIsIncompleteData set another
     * value.
     */
    public Boolean getIsIncompleteData() {
        return isIncompleteData;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocation() {
        return location;
    }

    public Long getModelVersion() {
        return modelVersion;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public Set<KeyValue> getProperties() {
        return properties;
    }

    public Long getUpdatesCount() {
        return updatesCount;
    }

    public String getUsername() {
        return username;
    }

    public Boolean getVerified() {
        return verified;
    }

    /**
     * Hashes the same fields that equals compares, with createdTS excluded, so equal authors
     * always share a hash.
     */
    @Override public int hashCode() {
        return Objects.hash( id, idScope, idInstance, appScopedId, alternateIds, username, fullName, firstName,
            lastName, bio, phoneNumber, profilePicture, profileUrl, location, gender, email, brandAuthor, clients,
            properties, facebookBusinessToken, modelVersion, updatesCount, friendsCount, followersCount, verified,
            authenticated, isGeneratedName, isIncompleteData );
    }

    /**
     * Reflection prints every instance field, including email, phoneNumber and
     * facebookBusinessToken, so the resulting text carries those values as stored.
     */
    @Override public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Each with-method assigns the given value unchanged, null included, and returns this for
     * chaining. The list is stored as passed, so later edits by the caller show through.
     */
    public Author withAlternateIds( List<ScopedId> alternateIds ) {
        this.alternateIds = alternateIds;
        return this;
    }

    @Deprecated
    public Author withAppScopedId( String appScopedId ) {
        this.appScopedId = appScopedId;
        return this;
    }

    public Author withAuthenticated( Boolean authenticated ) {
        this.authenticated = authenticated;
        return this;
    }

    public Author withBio( String bio ) {
        this.bio = bio;
        return this;
    }

    public Author withBrandAuthor( Boolean brandAuthor ) {
        this.brandAuthor = brandAuthor;
        return this;
    }

    public Author withClients( List<Client> clients ) {
        this.clients = clients;
        return this;
    }

    /**
     * Sets createdTS, the one field that equals and hashCode ignore, so calling it never changes
     * equality with another author.
     */
    public Author withCreateTS( Long createdTS ) {
        this.createdTS = createdTS;
        return this;
    }

    public Author withEmail( String email ) {
        this.email = email;
        return this;
    }

    public Author withFacebookBusinessToken( String facebookBusinessToken ) {
        this.facebookBusinessToken = facebookBusinessToken;
        return this;
    }

    public Author withFirstName( String firstName ) {
        this.firstName = firstName;
        return this;
    }

    public Author withFollowersCount( Long followersCount ) {
        this.followersCount = followersCount;
        return this;
    }

    public Author withFriendsCount( Long friendsCount ) {
        this.friendsCount = friendsCount;
        return this;
    }

    public Author withFullName( String fullName ) {
        this.fullName = fullName;
        return this;
    }

    public Author withGender( String gender ) {
        this.gender = gender;
        return this;
    }

    public Author withId( String id ) {
        this.id = id;
        return this;
    }

    public Author withIdInstance( String idInstance ) {
        this.idInstance = idInstance;
        return this;
    }

    public Author withIdScope( String idScope ) {
        this.idScope = idScope;
        return this;
    }

    public Author withIsGeneratedName( Boolean isGeneratedName ) {
        this.isGeneratedName = isGeneratedName;
        return this;
    }

    public Author withIsIncompleteData( Boolean isIncompleteData ) {
        this.isIncompleteData = isIncompleteData;
        return this;
    }

    public Author withLastName( String lastName ) {
        this.lastName = lastName;
        return this;
    }

    public Author withLocation( String location ) {
        this.location = location;
        return this;
    }

    public Author withModelVersion( Long modelVersion ) {
        this.modelVersion = modelVersion;
        return this;
    }

    public Author withPhoneNumber( String phoneNumber ) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public Author withProfilePicture( String profilePicture ) {
        this.profilePicture = profilePicture;
        return this;
    }

    public Author withProfileUrl( String profileUrl ) {
        this.profileUrl = profileUrl;
        return this;
    }

    public Author withProperties( Set<KeyValue> properties ) {
        this.properties = properties;
        return this;
    }

    public Author withUpdatesCount( Long updatesCount ) {
        this.updatesCount = updatesCount;
        return this;
    }

    public Author withUsername( String username ) {
        this.username = username;
        return this;
    }

    public Author withVerified( Boolean verified ) {
        this.verified = verified;
        return this;
    }

    /**
     * Converts the map through KeyValue.fromProperties and stores the result through the Set
     * overload. Because both overloads accept null, a bare withProperties(null) does not compile
     * and needs a cast to pick one.
     */
    public Author withProperties( Map<String, String> properties ) {
        return withProperties( KeyValue.fromProperties( properties ) );
    }
}
