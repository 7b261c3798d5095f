/*
 * Lists media kinds, from images and video to documents and archives, with UNKNOWN first at
 * ordinal 0 and MISC last.
 */
package com.melvetro.socialweb.serialization.model;

public enum MediaType2 {
  UNKNOWN,
  IMAGE,
  VIDEO,
  VIDEO_SHARE,
  VIDEO_SHARE_YOUTUBE,
  VIDEO_INLINE,
  TRANSCODE,
  THUMBNAIL,
  LINK,
  LOCATION,
  AUDIO,
  TEMPLATE,
  PHOTO,
  IMAGE_SHARE,
  STICKER,
  LIST_PICKER,
  TIME_PICKER,
  POSTBACK,
  ANIMATED_GIF,
  PDF,
  DOCUMENT,
  SLIDESHOW,
  SPREADSHEET,
  ARCHIVE,
  PLAINTEXT,
  MISC
}
