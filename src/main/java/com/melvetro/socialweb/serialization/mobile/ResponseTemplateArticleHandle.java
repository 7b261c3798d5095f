/*
 * A mutable bean of four fields, each null until set. The ids are boxed Long, so a missing id or
 * owner reads as null rather than zero. JSON keys other than id, name, text and userId are skipped
 * on read.
 */
package com.melvetro.socialweb.serialization.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A reply template: its id, name and text, and the id of the user who owns it (null or 0 for a
 * template shared with everyone).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseTemplateArticleHandle {

	private Long id;
	private String name;
	private String text;
	private Long userId;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}

	public Long getUserId() {
		return userId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
