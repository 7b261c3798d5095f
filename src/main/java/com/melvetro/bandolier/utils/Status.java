/*
 * Pairs response status names with numeric HTTP codes. It can be looked up either by constant name
 * from JSON or by numeric code, and each lookup falls back to UNKNOWN instead of failing.
 * DUPLICATE and UNKNOWN have no code.
 */
package com.melvetro.bandolier.utils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import app.util.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum Status {
  OK(200),
  CREATED(201),
  ACCEPTED(202),
  NO_CONTENT(204),
  MULTI_STATUS(207),

  BAD_REQUEST(400),
  UNAUTHORIZED(401),
  FORBIDDEN(403),
  NOT_FOUND(404),
  CONFLICT(409),
  GONE(410),
  UNPROCESSABLE_ENTITY(422),
  TOO_MANY_REQUESTS(429),

  INTERNAL_ERROR(500),
  NOT_IMPLEMENTED(501),
  SERVICE_UNAVAILABLE(503),
  DUPLICATE,
  UNKNOWN;

  private static final Logger LOGGER = Logger.INSTANCE;

  private Integer code;

  Status() {
  }

  Status(Integer code) {
    this.code = code;
  }

  /**
   * Jackson calls this with the JSON string, which must match a constant name exactly, e.g.
   * "NOT_FOUND", not "404". An unmatched name makes valueOf throw IllegalArgumentException, and a
   * null name makes it throw NullPointerException. Both are caught, logged and turned into
   * UNKNOWN.
   */
  @JsonCreator
  public static Status create(final String name) {
    try {
      return valueOf(name);
    } catch (RuntimeException e) {
      LOGGER.log("unknown status: {}", name);
      return UNKNOWN;
    }
  }

  /**
   * A linear scan in declaration order. Constants with a null code are skipped. Examples: 404
   * gives NOT_FOUND, while 302 or a null code finds no match and gives UNKNOWN.
   */
  public static Status ofCode(final Integer code) {
    for (Status s : values()) {
      if (s.code != null && s.code.equals(code)) {
        return s;
      }
    }
    return UNKNOWN;
  }

  public Integer getCode() {
    return code;
  }
}
