/*
 * Carries multipart asset upload state: company, asset, url, upload id, current part number and
 * collected ETag parts.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class MultipartUploadMetadata {
  public String companyKey;
  public String assetId;
  public String url;
  public String uploadId;
  public Integer partNumber;
  public List<ETagPart> etags;

  /**
   * Shallow copy: the etags list is shared with the source, so later changes show in both. A null
   * source throws NullPointerException.
   */
  public void copyValues( MultipartUploadMetadata multipartUploadMetadata ) {
    this.companyKey = multipartUploadMetadata.companyKey;
    this.assetId = multipartUploadMetadata.assetId;
    this.url = multipartUploadMetadata.url;
    this.uploadId = multipartUploadMetadata.uploadId;
    this.partNumber = multipartUploadMetadata.partNumber;
    this.etags = multipartUploadMetadata.etags;
  }
}
