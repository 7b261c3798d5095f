/*
 * Groups a response draft with the event that started it and the click stream events that
 * followed. It is a Jackson data holder with no logic, and it ignores unknown keys.
 */
package com.melvetro.socialweb.serialization.api.v2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.clickstream.ClickStreamEvent;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Bundles a response draft along with an initiating event and click stream events.
 *
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(
    ignoreUnknown = true
)
public class ResponseWithHandleTimeInfo {

  private ResponseDraft responseDraft;
  private ClickStreamEvent initiatingEvent;
  private List<ClickStreamEvent> clickStreamEvents;
}
