/*
 * Carries one response record as nullable fields that Jackson fills through the setters, skipping
 * any JSON keys it does not know. Nothing is validated, so every getter can return null. The class
 * only stores and returns values, with getOutboundText as a second way to read the outbound text.
 */
package com.melvetro.socialweb.serialization.api.v2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Response {

  /**
   * Boxed Long rather than long, so a key missing from the JSON stays null instead of reading as
   * zero.
   */
  private Long customerWaitTimeMillis;

  private Long responseCreateDate;

  private String responseHandle;

  private Long responseId;

  private String responseOutboundText;

  private Long responseSentDate;

  private Long responseTarDocumentDisplayId;

  private String responseText;

  private Long responseTokenId;

  public Long getCustomerWaitTimeMillis() {
    return customerWaitTimeMillis;
  }

  /**
   * Returns the same field as getResponseOutboundText. Jackson treats public getters as
   * properties, so serializing writes the text twice, under outboundText and responseOutboundText.
   * Reading fills the field only from responseOutboundText, because outboundText has no setter and
   * an incoming key of that name is dropped.
   */
  public String getOutboundText() {
    return responseOutboundText;
  }

  public Long getResponseCreateDate() {
    return responseCreateDate;
  }

  public String getResponseHandle() {
    return responseHandle;
  }

  public Long getResponseId() {
    return responseId;
  }

  public String getResponseOutboundText() {
    return responseOutboundText;
  }

  public Long getResponseSentDate() {
    return responseSentDate;
  }

  public Long getResponseTarDocumentDisplayId() {
    return responseTarDocumentDisplayId;
  }

  public String getResponseText() {
    return responseText;
  }

  public Long getResponseTokenId() {
    return responseTokenId;
  }

  public void setCustomerWaitTimeMillis(Long customerWaitTimeMillis) {
    this.customerWaitTimeMillis = customerWaitTimeMillis;
  }

  public void setResponseCreateDate(Long responseCreateDate) {
    this.responseCreateDate = responseCreateDate;
  }

  public void setResponseHandle(String responseHandle) {
    this.responseHandle = responseHandle;
  }

  public void setResponseId(Long responseId) {
    this.responseId = responseId;
  }

  public void setResponseOutboundText(String responseOutboundText) {
    this.responseOutboundText = responseOutboundText;
  }

  public void setResponseSentDate(Long responseSentDate) {
    this.responseSentDate = responseSentDate;
  }

  public void setResponseTarDocumentDisplayId(Long responseTarDocumentDisplayId) {
    this.responseTarDocumentDisplayId = responseTarDocumentDisplayId;
  }

  public void setResponseText(String responseText) {
    this.responseText = responseText;
  }

  public void setResponseTokenId(Long responseTokenId) {
    this.responseTokenId = responseTokenId;
  }
}
