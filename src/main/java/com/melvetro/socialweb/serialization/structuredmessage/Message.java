/*
 * Carries the visible content of a structured message item: a title, an optional subtitle,
 * optional media and a style value of type ImageSize. ListPickerChoice embeds it, so its value
 * equality feeds into choice and section comparisons. Jackson ignores unknown properties on read
 * and drops null fields on write, so an absent subtitle or media never appears in the output.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import media.MessageMedia;

import java.util.Objects;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Message {
    private String title;
    private String subtitle;
    private MessageMedia media;
    private ImageSize style;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Message message = (Message) o;
        return Objects.equals(title, message.title) &&
            Objects.equals(subtitle, message.subtitle) &&
            Objects.equals(media, message.media) &&
            Objects.equals(style, message.style);
    }

    /**
     * May be null when no media was set or the JSON had none, so callers must check before use.
     */
    @Nullable
    public MessageMedia getMedia() {
        return media;
    }

    public ImageSize getStyle() {
        return style;
    }

    /**
     * Null when no subtitle was given.
     */
    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle, media, style);
    }

    public Message setMedia(MessageMedia media) {
        this.media = media;
        return this;
    }

    public Message setStyle(ImageSize style) {
        this.style = style;
        return this;
    }

    public Message setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public Message setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
