package app.util

import android.content.Context

import com.melvetro.socialweb.R
import com.melvetro.socialweb.session.SharedPreferenceManager

import java.util.regex.Pattern

/**
 * A class to hold a singleton instance used to make server url manipulations.
 */
class ServerUrlUtils {
    companion object ServerUrlHelper {
        private val ssoUrlPattern = Pattern.compile("(.*)/sso$")

        /**
         * Verifies the instance URL that the user has entered. Will provide a popup
         * if the user has entered an invalid URL.
         */
        fun isValidServerUrl(context: Context, inputWebAddress: String?): Boolean {
            // This holds an error message to show, and null means the URL was accepted.
            val cleanedUpWebAddress = if (StringUtils2.isBlank(inputWebAddress)) {
                // address field is empty!
                context.getString(R.string.server_url_missing)
            } else {
                val fixedUrlPath = UrlUtils.fixWebUrl(inputWebAddress!!)
                if (fixedUrlPath != null) {
                    // sso ?
                    val instanceServerSsoUrlPath: String = if (isSsoUrl(inputWebAddress)) {
                        // The appended "/sso" only marks the login as SSO. resolveServerUrl strips
                        // it again, so the stored URL is fixedUrlPath and the SSO flag is true.
                        resolveServerUrl(context, "$fixedUrlPath/sso")
                    } else {
                        SharedPreferenceManager.setIsSSOLogin(context, false)
                        fixedUrlPath
                    }

                    // an address was provided
                    SharedPreferenceManager.setServerUrlPref(context, instanceServerSsoUrlPath)

                    // Clear out any earlier auth tokens
                    SharedPreferenceManager.clearAuthTokenPref(context)
                    null
                } else {
                    context.getString(R.string.invalid_url)
                }
            }

            // check result
            if (cleanedUpWebAddress != null) AlertDialogs.showAlert(context, cleanedUpWebAddress, null)
            return cleanedUpWebAddress == null
        }

        /**
         * Records whether the URL is an SSO login and, if it is, returns the URL
         * without the trailing /sso.
         */
        fun resolveServerUrl(context: Context?, instanceUrl: String): String {
            // The suffix test is case-sensitive, so "/SSO" is not an SSO login. The flag is
            // written for both outcomes, and a null context throws.
            val isSsoLogin = instanceUrl.endsWith("/sso")
            SharedPreferenceManager.setIsSSOLogin(context!!, isSsoLogin)

            if (isSsoLogin) {
                val matcher = ssoUrlPattern.matcher(instanceUrl)
                if (matcher.find()) {
                    return matcher.group(1)
                }
            }
            return instanceUrl
        }

        /**
         * Checks whether the URL is an SSO login URL.
         */
        fun isSsoUrl(instanceURL: String): Boolean {
            return instanceURL.endsWith("/sso")
        }
    }
}
