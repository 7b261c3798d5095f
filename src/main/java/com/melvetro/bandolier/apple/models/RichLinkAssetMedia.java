/*
 * Describes one media item by a data string, a MIME type and a URL, all optional strings that
 * Jackson omits on write when null. Equality and hashing cover all three fields, and the with
 * methods mutate and return the same instance.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class RichLinkAssetMedia {
    /**
     * Stored and compared as one whole string, so equals and hashCode take time in proportion to
     * its length, and toString prints it in full.
     */
    @JsonProperty("data")


    
    private String data;

    @JsonProperty("mimeType")


    
    private String mimeType;

    @JsonProperty("url")


    
    private String url;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RichLinkAssetMedia that = (RichLinkAssetMedia) o;
        // Includes data in the comparison, so two items with the same URL but different data are
        // unequal.
        return Objects.equals(data, that.data) &&
                Objects.equals(mimeType, that.mimeType) &&
                Objects.equals(url, that.url);
    }

    @Nullable


    
    public String getData() {
        return data;
    }

    @Nullable


    
    public String getMimeType() {
        return mimeType;
    }

    @Nullable


    
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, mimeType, url);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public RichLinkAssetMedia withData(String data) {
        this.data = data;
        return this;
    }

    public RichLinkAssetMedia withMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public RichLinkAssetMedia withUrl(String url) {
        this.url = url;
        return this;
    }
}
