/*
 * Publishes the signed-in user's identity to two analytics services: Firebase Analytics user
 * properties and a Pendo session. startUserSession is the entry point; it writes Firebase
 * properties first, then starts the Pendo session, both from the same user fields and role flags.
 * Firebase gets one flat set of string properties. Pendo splits the same data into visitor
 * metadata and account metadata keyed by brand. clear resets only the Pendo session and leaves the
 * Firebase properties as they were.
 */
package app.util

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.melvetro.socialweb.serialization.mobile.session.User

import sdk.pendo.io.Pendo

class AnalyticsTracker {
  companion object {
    private fun setFirebaseUserProperties(
        user: User,
        companyName: String,
        isAgent: Boolean,
        isExpert: Boolean,
        isFanOfFans: Boolean,
        context: Context
    ) {
      val firebaseAnalyticsTracker = FirebaseAnalytics.getInstance(context)
      // Firebase properties are strings, so numeric ids go through toString; a null user field is
      // skipped rather than written.
      if (user.id != null) firebaseAnalyticsTracker.setUserProperty("user_id", user.id.toString())
      if (user.name != null) firebaseAnalyticsTracker.setUserProperty("name", user.name)
      if (user.mobilephone != null) firebaseAnalyticsTracker.setUserProperty("phone", user.mobilephone)
      if (user.email != null) firebaseAnalyticsTracker.setUserProperty("email", user.email)
      // Company name and the three flags are written on every call, whatever the user fields hold.
      firebaseAnalyticsTracker.setUserProperty("company_name", companyName)
      firebaseAnalyticsTracker.setUserProperty("is_agent", isAgent.toString())
      firebaseAnalyticsTracker.setUserProperty("is_expert", isExpert.toString())
      // The isFanOfFans flag is stored under the key is_superfan, and Pendo uses the same key.
      firebaseAnalyticsTracker.setUserProperty("is_superfan", isFanOfFans.toString())
      if (user.teamId != null) firebaseAnalyticsTracker.setUserProperty("teamId", user.teamId.toString())
    }

    private fun startPendoSession(
        user: User,
        companyName: String,
        companyUrl: String,
        isAgent: Boolean,
        isExpert: Boolean,
        isFanOfFans: Boolean,
        brandId: Long
    ) {
      // A user without an id starts the Pendo session with a null visitor id.
      val userId = if (user.id != null) user.id.toString() else null
      val userMetadata = HashMap<String, Any>()

      // Put some optional fields into the user metadata
      if (user.name != null) userMetadata.put("name", user.name)
      if (user.mobilephone != null) userMetadata.put("phone", user.mobilephone)
      if (user.email != null) userMetadata.put("email", user.email)
      if (user.teamId != null) userMetadata.put("teamId", user.teamId.toString())
      userMetadata.put("is_agent", isAgent.toString())
      userMetadata.put("is_expert", isExpert.toString())
      userMetadata.put("is_superfan", isFanOfFans.toString())

      // The account is keyed by brand id, while company name and URL only go into the account
      // metadata.
      val accountId = brandId.toString()

      val accountMetadata = HashMap<String, Any>()
      accountMetadata.put("company_name", companyName)
      accountMetadata.put("company_url", companyUrl)

      Pendo.startSession(userId, accountId, userMetadata, accountMetadata)
    }

    fun clear() {
      // Passing null for every argument starts an anonymous session; Firebase properties are not
      // touched here.
      Pendo.startSession(null, null, null, null)
    }

    fun startUserSession(
        user: User,
        company: String,
        companyUrl: String,
        isAgent: Boolean,
        isExpert: Boolean,
        isFanOfFans: Boolean,
        brandId: Long,
        context: Context
    ) {
      setFirebaseUserProperties(
        user, company, isAgent, isExpert, isFanOfFans, context)
      startPendoSession(
        user, company, companyUrl, isAgent, isExpert, isFanOfFans, brandId)
    }
  }
}
