/*
 * Holds one status string, read and written as is; nothing here checks that it names a
 * PublishStatus value.
 */
package com.melvetro.socialweb.reach.models;

/**
 * Publish state of an instance; publishStatus holds a PublishStatus name.
 */
public class PublishRecord {
  private String publishStatus;

  public String getPublishStatus() {
    return publishStatus;
  }

  public void setPublishStatus( String publishStatus ) {
    this.publishStatus = publishStatus;
  }
}
