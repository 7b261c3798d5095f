/*
 * Jackson data holder for the fields shared by every history entry: agent, display number, entity
 * type, log type, ids, timestamp and a metadata string. DetailedHistory extends it. Unknown JSON
 * properties are ignored when reading, and null fields are omitted when writing. All fields are
 * reference types, so any that were never set stay null and do not appear in the output.
 */
package com.melvetro.socialweb.serialization.api.v2.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.api.v2.conversation.Agent;
import com.melvetro.socialweb.serialization.model.EntityType;

import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class History {

  /**
   * Exposed only through getAgent and setAgent, and Jackson does not detect private fields by
   * default. The JSON property is therefore named agent, so renaming those accessors changes the
   * wire name.
   */
  private Agent agentStub;
  private Long displayNumber;
  private EntityType entityType;
  private Long historyEpochMillis;
  private Long historyId;
  private LogType logType;
  private UUID lswUuid;
  /**
   * Stored as an opaque string; nothing here parses or checks its content.
   */
  private String metaData;

  public Agent getAgent() {
    return agentStub;
  }

  public Long getDisplayNumber() {
    return displayNumber;
  }

  public EntityType getEntityType() {
    return entityType;
  }

  public Long getHistoryEpochMillis() {
    return historyEpochMillis;
  }

  public Long getHistoryId() {
    return historyId;
  }

  public LogType getLogType() {
    return logType;
  }

  public UUID getLswUuid() {
    return lswUuid;
  }

  public String getMetaData() {
    return metaData;
  }

  public void setAgent(Agent agentStub) {
    this.agentStub = agentStub;
  }

  public void setDisplayNumber(Long displayNumber) {
    this.displayNumber = displayNumber;
  }

  public void setEntityType(EntityType entityType) {
    this.entityType = entityType;
  }

  public void setHistoryEpochMillis(Long historyEpochMillis) {
    this.historyEpochMillis = historyEpochMillis;
  }

  public void setHistoryId(Long historyId) {
    this.historyId = historyId;
  }

  public void setLogType(LogType logType) {
    this.logType = logType;
  }

  public void setLswUuid(UUID lswUuid) {
    this.lswUuid = lswUuid;
  }

  public void setMetaData(String metaData) {
    this.metaData = metaData;
  }
}
