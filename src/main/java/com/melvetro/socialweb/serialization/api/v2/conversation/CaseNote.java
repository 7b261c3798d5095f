package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A java bean for the JSON case note content embedded within the {@link Conversation}. This
 * instrumentation allows for the data to be mapped into this class utilizing jackson.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CaseNote {

  /**
   * Public string constants for the note source; setSource accepts any string, so these values are
   * not enforced.
   */
  public static String SOURCE_API = "API";
  public static String SOURCE_UI = "UI";
  public static String SOURCE_UNKNOWN = "UNKNOWN";

  /** The agent related to the note*/
  private Agent agent;

  /** The create date of the note. Returned as an epoch long. May need to be converted via Instant*/
  private long createDate;

  /** The note that is associated with the case*/
  private String note;

  /** The source of the note*/
  private String source;

  /**
   * Jackson creates notes through this no-argument constructor.
   */
  public CaseNote() {
  }

  /**
   * @return {@link Agent} associated with this note
   */
  public Agent getAgent() {
    // Null when the JSON carries no agent for the note.
    return agent;
  }

  /**
   * gets the create date of the note.
   *
   * @return the create date of the note.
   */
  public long getCreateDate() {
    // Primitive long, so a note without a create date reads as 0, the epoch itself, not null.
    return createDate;
  }

  /**
   * Accesses the note associated with the case
   *
   * @return the note
   */
  public String getNote() {
    return note;
  }

  /**
   * The source of the note
   *
   * @return the source of the note.
   */
  public String getSource() {
    return source;
  }

  /**
   * @param agent sets the {@link Agent} related to the note.
   */
  public void setAgent(final Agent agent) {
    this.agent = agent;
  }

  /**
   * Sets the create date of the note.
   *
   * @param createDate long value of the created date and time.
   */
  public void setCreateDate(final long createDate) {
    this.createDate = createDate;
  }

  /**
   * @param note set the note verbiage.
   */
  public void setNote(final String note) {
    this.note = note;
  }

  /**
   * @param source sets the source of the note
   */
  public void setSource(final String source) {
    this.source = source;
  }
}
