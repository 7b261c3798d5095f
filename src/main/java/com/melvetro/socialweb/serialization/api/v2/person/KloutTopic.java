/*
 * A mutable bean of a topic name and a boxed Double score, so a topic without a score holds null
 * rather than zero.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

/**
 * One topic of an author's Klout data, with its score.
 */
public class KloutTopic {

	private String name;
	private Double score;

	public String getName() {
		return name;
	}

	public Double getScore() {
		return score;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScore(Double score) {
		this.score = score;
	}

}
