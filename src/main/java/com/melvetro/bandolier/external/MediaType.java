/*
 * Enumerates media kinds and offers two ways to choose one: by name from JSON, or by inspecting a
 * URL. fromUrl tries the MediaUrls checks first and only then falls back to the extension table in
 * getMediaTypeForUrl.
 */
package com.melvetro.bandolier.external;

import static java.util.Arrays.stream;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import media.MediaUrls;
import urls.UrlExtensions;

@JsonIgnoreProperties (ignoreUnknown = true)
public enum MediaType {
  ANIMATED_GIF,
  ALBUM,
  IMAGE,
  CAROUSEL_ALBUM,
  VIDEO,
  VIDEO_SHARE,
  VIDEO_SHARE_YOUTUBE,
  VIDEO_INLINE,
  TRANSCODE,
  THUMBNAIL,
  LINK,
  AUDIO,
  TEMPLATE,
  PHOTO,
  IMAGE_SHARE,
  STICKER,
  LIST_PICKER,
  TIME_PICKER,
  PDF,
  POSTBACK,
  DOCUMENT,
  SLIDESHOW,
  SPREADSHEET,
  ARCHIVE,
  LOCATION,
  PLAINTEXT,
  MISC,
  TRANSCRIPTION,
  VOICE_AUDIO_RECORDING,
  EMOJIS_ONLY,
  UNKNOWN;


  @JsonCreator
  public static MediaType fromString(String type) {
    return stream(values())
        .filter(t -> t.name().equalsIgnoreCase(type))
        .findFirst()
        .orElse(UNKNOWN);
  }

  // The URL must not be null, since toLowerCase runs first. The checks run in order and the first
  // hit wins, so a URL passing both the image and video checks is IMAGE.
  public static MediaType fromUrl(String url) {
    url = url.toLowerCase();
    if (MediaUrls.isImageUrl(url)) return IMAGE;
    if (MediaUrls.isVideoUrl(url) || MediaUrls.isVideoStreamUrl(url)) return VIDEO;
    if (MediaUrls.isPdfUrl(url)) return PDF;
    if (MediaUrls.isAudioUrl(url)) return AUDIO;

    return getMediaTypeForUrl(url);
  }

  // Falls back to the file extension of the URL; anything unrecognised is a plain link.
  private static MediaType getMediaTypeForUrl(String url) {
    String extension = UrlExtensions.extractExtension(url.toLowerCase());
    // For example, a URL ending in .MOV that no earlier check caught is lowercased, and if its
    // extension comes out as "mov" it maps to VIDEO; any extension not listed gives LINK.
    return switch (extension) {
          case "doc", "docx", "pages", "odt" -> DOCUMENT;
          case "csv", "numbers", "xls", "xlsx" -> SPREADSHEET;
          case "ppt", "pptx", "pps", "ppsx", "key" -> SLIDESHOW;
          case "mp3", "ogg", "wav", "m4a" -> AUDIO;
          case "pdf" -> PDF;
          case "7z", "zip" -> ARCHIVE;
          case "xml", "yml", "neon", "yaml", "eml", "txt", "log" -> PLAINTEXT;
          case "vcf" -> LOCATION;
          case "usdz" -> MISC;
          case "avi", "webm", "wmv", "mpg", "mpeg", "ogv", "mov", "qa", "m4v", "3gp", "3g2" -> VIDEO;
          default -> LINK;
        };
  }
}
