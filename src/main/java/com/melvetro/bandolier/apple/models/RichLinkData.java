/*
 * Holds a rich link's title, URL and nested RichLinkAsset, built by chained with methods that
 * mutate this object, and read from JSON with unknown keys skipped. It overrides neither equals
 * nor hashCode, so two instances with identical fields are still unequal and hash by identity.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class RichLinkData {
    @JsonProperty("assets")


    
    private RichLinkAsset assets;

    @JsonProperty("title")


    
    private String title;

    @JsonProperty("url")


    
    private String url;

    @Nullable


    
    public RichLinkAsset getAssets() {
        return assets;
    }

    @Nullable


    
    public String getTitle() {
        return title;
    }

    @Nullable


    
    public String getUrl() {
        return url;
    }

    /**
     * Keeps the given RichLinkAsset by reference.
     */
    public RichLinkData withAssets(RichLinkAsset assets) {
        this.assets = assets;
        return this;
    }

    public RichLinkData withTitle(String title) {
        this.title = title;
        return this;
    }

    public RichLinkData withUrl(String url) {
        this.url = url;
        return this;
    }
}
