/*
 * Builds the authentication endpoint by adding /authenticate/custom to a base URL picked from the
 * build_type string resource.
 */
package app.util

import android.content.Context

import com.melvetro.socialweb.R
import com.melvetro.socialweb.session.SharedPreferenceManager

class AuthUrls {
  companion object {

    fun buildAuthenticateUrl(context: Context): String {
      return (if ("release" == context.resources.getString(R.string.build_type)) {
        // Release builds use localhost as the base url
        "http://localhost"
      } else {
        // Other build types use the server URL stored in shared preferences.
        SharedPreferenceManager.getServerUrlPref(context)
      }) + "/authenticate/custom"
    }
  }

}
