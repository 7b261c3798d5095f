/*
 * Holds a company's descriptive settings as a mutable bean that Jackson fills through the
 * no-argument constructor and setters, skipping any JSON properties it has no field for. Every
 * field is a reference type, so a property absent from the input stays null rather than defaulting
 * to false or empty. equals and hashCode both cover all nine fields, so two handles built from
 * identical JSON compare equal and hash alike.
 */
package com.melvetro.socialweb.serialization.lsw;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.CompanyID;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LswCompanyHandle {

    /**
     * Typed as the model package's CompanyID rather than LswCompanyID, so equality on this field
     * follows that class's equals.
     */
    private CompanyID companyId;
    private String name;
    private String key;
    private String url;
    private String reliableLocale;
    private String locale;
    /**
     * Boxed Boolean where null means the property was not supplied; unboxing a null here, as in if
     * (getFirstSetupDone()), throws NullPointerException, so callers must handle null apart from
     * false.
     */
    private Boolean firstSetupDone;
    private Boolean businessHoursEnabled;
    private Boolean suspended;

    public LswCompanyHandle() {
    }


    public CompanyID getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getReliableLocale() {
        return reliableLocale;
    }

    public String getLocale() {
        return locale;
    }

    public Boolean getFirstSetupDone() {
        return firstSetupDone;
    }

    public Boolean getBusinessHoursEnabled() {
        return businessHoursEnabled;
    }

    public Boolean getSuspended() {
        return suspended;
    }


    public void setCompanyId(CompanyID companyId) {
        this.companyId = companyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReliableLocale(String reliableLocale) {
        this.reliableLocale = reliableLocale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setFirstSetupDone(Boolean firstSetupDone) {
        this.firstSetupDone = firstSetupDone;
    }

    public void setBusinessHoursEnabled(Boolean businessHoursEnabled) {
        this.businessHoursEnabled = businessHoursEnabled;
    }

    public void setSuspended(Boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal handles always give equal hash
        // codes; changing one list without the other breaks HashMap and HashSet lookups.
        return Objects.hash(key, name, url, locale, reliableLocale, firstSetupDone, businessHoursEnabled, suspended, companyId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test, unlike instanceof, keeps a subclass instance from ever equalling a
        // plain LswCompanyHandle.
        if (o == null || getClass() != o.getClass()) return false;
        LswCompanyHandle that = (LswCompanyHandle) o;
        return Objects.equals(key, that.key) && Objects.equals(name, that.name)
                && Objects.equals(url, that.url) && Objects.equals(locale, that.locale)
                && Objects.equals(reliableLocale, that.reliableLocale) && Objects.equals(firstSetupDone, that.firstSetupDone)
                && Objects.equals(businessHoursEnabled, that.businessHoursEnabled) && Objects.equals(suspended, that.suspended) && Objects.equals(companyId, that.companyId);
    }
}
