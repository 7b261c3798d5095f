/*
 * Callback that the consent dialog invokes when the user declines.
 */
package com.melvetro.socialweb.home

interface PrivacyPolicyComplianceInterface {
    fun delinedPrivacyPolicy()
}
