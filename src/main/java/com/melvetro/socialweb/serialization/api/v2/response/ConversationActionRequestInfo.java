package com.melvetro.socialweb.serialization.api.v2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.clickstream.ClickStreamEvent;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * House the information for initiating a conversation action: a comment, the initiating event and click stream events.
 *
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(
    ignoreUnknown = true
)
public class ConversationActionRequestInfo {

  /**
   * Unknown JSON keys are skipped, and any of these fields left out of the JSON stays null.
   */
  private String comment;

  private ClickStreamEvent initiatingEvent;

  /**
   * The JSON key is "events", unlike the "clickStreamEvents" key used by
   * ResponseWithHandleTimeInfo.
   */
  private List<ClickStreamEvent> events;
}
