package com.melvetro.socialweb.serialization.structuredmessage;

import static org.apache.commons.lang3.builder.ToStringBuilder.reflectionToString;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Objects;

import template.BaseTemplate;

/**
 *<p>
 *     The Webview object defines a webview, which is a button that opens a web page.
 *</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Webview extends BaseTemplate {
    /**
     *<p>
     *     A fallback URI to load when the actual URI cannot be loaded.
     *</p>
     *
     */
    private String fallbackUri;
    /**
     *<p>
     *     The text that is displayed on the webview button.
     *</p>
     *
     */
    private String buttonText;

    /**
     *<p>
     *     The URI that the webview loads.
     *</p>
     *
     */
    private String uri;

    /**
     *<p>
     *     The size of the webview.
     *</p>
     *
     */
    private WebviewSize webviewSize;

    // region getters and setters
    public String getButtonText() {
        return buttonText;
    }

    public String getFallbackUri() {
        return fallbackUri;
    }

    public String getUri() {
        return uri;
    }

    public WebviewSize getWebviewSize() {
        return webviewSize;
    }

    /**
     * Setters return this for chaining. A field left null is omitted from the JSON under NON_NULL.
     */
    public Webview setButtonText( String buttonText ) {
        this.buttonText = buttonText;
        return this;
    }

    public Webview setFallbackUri( String fallbackUri ) {
        this.fallbackUri = fallbackUri;
        return this;
    }

    public Webview setUri( String uri ) {
        this.uri = uri;
        return this;
    }

    public Webview setWebviewSize( WebviewSize webviewSize ) {
        this.webviewSize = webviewSize;
        return this;
    }
    // endregion getters and setters


    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        Webview webview = (Webview) o;
        // Only the four fields declared here are compared; state inherited from BaseTemplate takes
        // no part.
        return  Objects.equals( uri, webview.uri ) &&
                Objects.equals( fallbackUri, webview.fallbackUri ) &&
                Objects.equals( buttonText, webview.buttonText ) &&
                Objects.equals( webviewSize, webview.webviewSize );
    }

    @Override
    public int hashCode() {
        // Same four fields as equals. The different order changes the hash value but still keeps
        // equal webviews hashing alike.
        return Objects.hash( uri, fallbackUri, webviewSize, buttonText );
    }

    @Override
    public String toString() {
        return reflectionToString( this );
    }
}
