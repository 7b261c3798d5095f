/*
 * Plain holder for a kloutId, a score and two KloutTopic lists, reached through
 * ProviderSpecificAuthorData.getKloutData. The setters store the given list references as they
 * are, and every field stays null until set.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import java.util.List;

public class KloutData {

	private String kloutId;
	private Double score;

	private List<KloutTopic> topics;
	private List<KloutTopic> interestTopics;

	public List<KloutTopic> getInterestTopics() {
		return interestTopics;
	}

	public String getKloutId() {
		return kloutId;
	}

	public Double getScore() {
		return score;
	}

	public List<KloutTopic> getTopics() {
		return topics;
	}

	public void setInterestTopics(List<KloutTopic> interestTopics) {
		this.interestTopics = interestTopics;
	}

	public void setKloutId(String kloutId) {
		this.kloutId = kloutId;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public void setTopics(List<KloutTopic> topics) {
		this.topics = topics;
	}

}
