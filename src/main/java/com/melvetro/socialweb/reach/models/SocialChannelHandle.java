package com.melvetro.socialweb.reach.models;

/**
 * The handle of a social channel: network, external id, application key and token type, as
 * declared by Handle.
 */
public class SocialChannelHandle extends Handle {
}
