/*
 * Reports whether the installed build is below the minimum Android build named in a session
 * response, by comparing the package manager's versionCode with
 * buildInfo.minSupportedAndroidBuild. One check parses a raw result through SessionManager, and
 * the other reads typed SessionInfo and answers false when its data is absent.
 */
package app.util

import android.content.Context
import android.util.Log
import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.serialization.mobile.session.SessionInfo
import com.melvetro.socialweb.session.SessionManager

class AppVersionChecker {
    companion object {
        fun isOldAppVersion(context: Context, event: AbstractResponseEvent<Any>): Boolean {
            var versionCode: Long = 0L
            // If the lookup throws, versionCode stays 0, so any positive minimum reports the app
            // as too old.
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionCode = if (packageInfo.versionCode != 0) packageInfo.versionCode.toLong() else 0L
            } catch (e: Exception) {
                Log.e("LSW", "Failed to get package info ......")
            }

            val userSession = SessionManager.parseSessionInfo(event.result)
            val minSupportedVersion = userSession.buildInfo.minSupportedAndroidBuild

            return versionCode < minSupportedVersion
        }

        fun isVersionTooOld(context: Context, event: AbstractResponseEvent<SessionInfo>): Boolean {
            // Missing data counts as not too old, which also keeps the !! below from meeting null.
            if (event.result?.data == null)
                return false
            var versionCode: Long = 0L
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionCode = if (packageInfo.versionCode != 0) packageInfo.versionCode.toLong() else 0L
            } catch (e: Exception) {
                Log.e("LSW", "Failed to get package info ......")
            }

            val userSession = event.result?.data
            val minSupportedVersion = userSession!!.buildInfo.minSupportedAndroidBuild

            return versionCode < minSupportedVersion
        }
    }


}
