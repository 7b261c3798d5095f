/*
 * Pairs one video variant's id with its URL, both plain strings.
 */
package com.melvetro.socialweb.reach.models;

public class VideoVariant {
  public String id;
  public String url;
}
