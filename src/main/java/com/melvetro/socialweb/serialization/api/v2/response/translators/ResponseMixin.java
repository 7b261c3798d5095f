/*
 * Maps the accessors of Response to fixed JSON property names and leaves null properties out of
 * the output. Each getter and its setter carry the same key, so a value written under one name
 * reads back under that name. Three keys differ from the accessor names: getResponseSentDate uses
 * "sentDate", getResponseCreateDate uses "createDate" and getResponseOutboundText uses
 * "outboundText". The class is abstract with abstract methods only, so it holds no state or logic
 * of its own.
 */
package com.melvetro.socialweb.serialization.api.v2.response.translators;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.response.Response;

/**
 * NON_NULL inclusion drops any property whose value is null, so a response with no responseText
 * has no "responseText" key at all rather than "responseText": null.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ResponseMixin extends Response {
    @Override
    @JsonProperty("responseId")
    public abstract Long getResponseId();
    @Override
    @JsonProperty("responseId")
    public abstract void setResponseId(Long responseId);

    @Override
    @JsonProperty("responseTokenId")
    public abstract Long getResponseTokenId();
    @Override
    @JsonProperty("responseTokenId")
    public abstract void setResponseTokenId(Long responseTokenId);

    @Override
    @JsonProperty("responseTarDocumentDisplayId")
    public abstract Long getResponseTarDocumentDisplayId();
    @Override
    @JsonProperty("responseTarDocumentDisplayId")
    public abstract void setResponseTarDocumentDisplayId(Long responseTarDocumentDisplayId);

    /**
     * The JSON key here is "sentDate", not the bean name responseSentDate, so input must use
     * "sentDate" for the setter to be matched.
     */
    @Override
    @JsonProperty("sentDate")
    public abstract Long getResponseSentDate();
    @Override
    @JsonProperty("sentDate")
    public abstract void setResponseSentDate(Long responseSentDate);

    @Override
    @JsonProperty("createDate")
    public abstract Long getResponseCreateDate();
    @Override
    @JsonProperty("createDate")
    public abstract void setResponseCreateDate(Long responseCreateDate);

    @Override
    @JsonProperty("responseText")
    public abstract String getResponseText();
    @Override
    @JsonProperty("responseText")
    public abstract void setResponseText(String responseText);

    @Override
    @JsonProperty("responseHandle")
    public abstract String getResponseHandle();
    @Override
    @JsonProperty("responseHandle")
    public abstract void setResponseHandle(String responseHandle);

    /**
     * "outboundText" is likewise shorter than the accessor name; renaming the key here changes the
     * wire format in both directions.
     */
    @Override
    @JsonProperty("outboundText")
    public abstract String getResponseOutboundText();
    @Override
    @JsonProperty("outboundText")
    public abstract void setResponseOutboundText(String responseOutboundText);
}
