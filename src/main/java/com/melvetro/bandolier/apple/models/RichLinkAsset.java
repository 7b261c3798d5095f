/*
 * Groups an optional image and an optional video, each a RichLinkAssetMedia, under JSON keys taken
 * from the field names because the annotations give none. Null media are left out on write and
 * unknown keys are skipped on read; the with methods set a field and return this same object.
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
public class RichLinkAsset {
    @JsonProperty
    private RichLinkAssetMedia image;

    @JsonProperty
    private RichLinkAssetMedia video;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RichLinkAsset that = (RichLinkAsset) o;
        // Delegates to RichLinkAssetMedia.equals, so two assets match only when their media carry
        // the same data, MIME type and URL.
        return Objects.equals(video, that.video) &&
                Objects.equals(image, that.image);
    }

    @Nullable


    
    public RichLinkAssetMedia getImage() {
        return image;
    }

    @Nullable


    
    public RichLinkAssetMedia getVideo() {
        return video;
    }

    @Override
    public int hashCode() {
        return Objects.hash(video, image);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public RichLinkAsset withImage(RichLinkAssetMedia image) {
        this.image = image;
        return this;
    }

    public RichLinkAsset withVideo(RichLinkAssetMedia video) {
        this.video = video;
        return this;
    }
}
