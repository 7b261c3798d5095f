package com.melvetro.socialweb.reach.models;

// eTag + partNumber pairing
public class ETagPart{
    public String etag;
    /**
     * partNumber is a boxed Integer, so it can be null when unset.
     */
    public Integer partNumber;
}
