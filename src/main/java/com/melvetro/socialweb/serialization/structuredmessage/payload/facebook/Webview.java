/*
 * Holds message text, button text and a web view URL, and WebviewTemplate wraps it as its payload.
 * No @JsonProperty is used, so the JSON keys are the camelCase property names, and with no
 * NON_NULL rule a mapper left at Jackson's default writes null fields as nulls. Unknown keys are
 * ignored on read, and each setter returns this for chaining.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Webview {

    private String buttonText;
    private String messageText;
    private String webViewUrl;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Webview webview = (Webview) o;
        // All three fields are compared null-safely, and hashCode below uses the same three, so
        // the two stay consistent.
        return Objects.equals(this.messageText, webview.messageText)
            && Objects.equals(this.buttonText, webview.buttonText)
            && Objects.equals(this.webViewUrl, webview.webViewUrl);
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getMessageText() {
        return this.messageText;
    }

    public String getWebViewUrl() {
        return this.webViewUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.messageText, this.buttonText, this.webViewUrl);
    }

    public Webview setButtonText(final String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public Webview setMessageText(final String messageText) {
        this.messageText = messageText;
        return this;
    }

    public Webview setWebViewUrl(final String webViewUrl) {
        this.webViewUrl = webViewUrl;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
