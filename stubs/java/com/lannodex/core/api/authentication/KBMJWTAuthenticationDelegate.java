package com.lannodex.core.api.authentication;

/**
 * Stand-in for the support-chat SDK's KBMJWTAuthenticationDelegate type (SDK core not served): the app may set one on
 * LannoDex; the stand-in only keeps it.
 */
public interface KBMJWTAuthenticationDelegate {
}
