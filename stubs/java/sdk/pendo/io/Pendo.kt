package sdk.pendo.io

import android.app.Application
import android.util.Log

/**
 * Stand-in for the Pendo usage-tracking SDK (served only from its vendor's own repository, not a
 * public registry). setup keeps the app key and the application, startSession opens a session for a
 * visitor and account (null ids make an anonymous one), track records an event in the running
 * session. Each call is written to the log under the tag "Pendo"; nothing leaves the device.
 */
object Pendo {
    private const val TAG = "Pendo"
    private var appKey: String? = null
    /** The running session's visitor and account, as the SDK's getVisitorId/getAccountId give them. */
    @JvmStatic var visitorId: String? = null
        private set
    @JvmStatic var accountId: String? = null
        private set

    @JvmStatic
    fun setup(application: Application, appKey: String, options: Any?, callbacks: Any?) {
        this.appKey = appKey
        PendoInternal.application = application
        Log.i(TAG, "setup $appKey")
    }

    @JvmStatic
    fun startSession(visitorId: String?, accountId: String?, visitorData: Map<String, Any>?, accountData: Map<String, Any>?) {
        this.visitorId = visitorId
        this.accountId = accountId
        Log.i(TAG, "startSession visitor=${visitorId ?: "anonymous"} account=$accountId visitorData=$visitorData accountData=$accountData")
    }

    /**
     * Events tracked before setup have no app to belong to and are dropped, as the SDK does.
     */
    @JvmStatic
    fun track(event: String, properties: Map<String, Any>?) {
        if (appKey == null) {
            Log.w(TAG, "track $event ignored: Pendo.setup was not called")
            return
        }
        Log.i(TAG, "track $event $properties visitor=${visitorId ?: "anonymous"} account=$accountId")
    }
}
