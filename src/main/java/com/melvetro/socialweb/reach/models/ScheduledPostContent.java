/*
 * Pairs a content kind with a string whose meaning, text or asset id, depends on that kind.
 */
package com.melvetro.socialweb.reach.models;

/**
 * One piece of a custom post body: a text block or an image (content then holds the asset id).
 */
public class ScheduledPostContent {
  public enum ScheduledPostContentType {
    CONTENT_TYPE_TEXT, CONTENT_TYPE_IMAGE
  }

  public ScheduledPostContentType type;
  public String content;
}
