/*
 * Holds one note about a person: the Agent that wrote it, a creation time kept as a Long, and the
 * text. Each field is null until set, and Person keeps these notes in a list.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.conversation.Agent;

public class PersonNote {

	/**
	 * The Note Agent.
	 */
	private Agent agent;
	/**
	 * The Note creation time.
	 */
	private Long createDate;
	/**
	 * The Note Text.
	 */
	private String note;

	public Agent getAgent() {
		return agent;
	}

	public Long getCreateDate() {
		return createDate;
	}

	public String getNote() {
		return note;
	}

	public void setAgent(Agent agent) {
		this.agent = agent;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
