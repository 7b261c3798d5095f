/*
 * Holds the server's MFA status and session id, both with defaults.
 */
package com.melvetro.socialweb.session

data class MfaResponse(
    val mfaEnabled: Boolean = false,
    val sessionId: String = ""
)
