/*
 * A fixed palette of tag colours. Each constant carries text, background and border colour strings
 * and a numeric id. Jackson reads a colour by its exact constant name and falls back to UNKNOWN.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TagColor {

  GREY("#687584", "#F8FAFC", "#D2D7DA", 0),
  BLUE_GREEN("#5f828d", "#eff6f6", "#c2d0d4", 1),
  BLUE("#527caa", "#e9f3fd", "#b4c8dd", 2),
  PURPLE("#665e7b", "#f1eef8", "#d2cbe4", 3),
  RED("#b66366", "#fef4f4", "#edd3d3", 4),
  RED_ORANGE("#ba6c55", "#ffece1", "#eac7bb", 5),
  ORANGE("#ae7722", "#fdf1de", "#ebcea0", 6),
  YELLOW("#ac8a38", "#fffeea", "#f4d9ad", 7),
  GREEN("#5a6e39", "#eef6e1", "#c2d0ab", 8),
  DARKGREEN("#FFFFFF", "#83AC37", "#83AC37", 9),
  /**
   * This fallback has id -1 and empty colour strings, so callers can detect it by either.
   */
  UNKNOWN("", "", "", -1);

  /**
   * These initial values are always overwritten by the constructor.
   */
  private int id = -1;
  private String textColor = "";
  private String backgroundColor = "";
  private String borderColor = "";

  TagColor(String textColor, String backgroundColor, String borderColor, int id) {
    this.textColor = textColor;
    this.backgroundColor = backgroundColor;
    this.borderColor = borderColor;
    this.id = id;
  }

  @JsonCreator
  public static TagColor createTagColorFromString(String color) {
    if (color == null || color.isEmpty()) {
      return UNKNOWN;
    }
    try {
      // valueOf is case-sensitive, unlike Partition's lookup. "BLUE" matches but "blue" throws,
      // and the catch turns that into UNKNOWN.
      return TagColor.valueOf(color);
    } catch (Exception e) {
      // Names that match no constant map to UNKNOWN.
      return UNKNOWN;
    }
  }

  /**
   * The default is GREY, not UNKNOWN. Unparseable input therefore yields a different value than
   * asking for the default.
   */
  public static TagColor defaultColor() {
    return GREY;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public String getBorderColor() {
    return borderColor;
  }

  public int getId() {
    return id;
  }

  public String getTextColor() {
    return textColor;
  }


}
