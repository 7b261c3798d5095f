package sdk.pendo.io

import android.app.Application

/**
 * Stand-in for the Pendo SDK's internal state (vendor-only SDK): the application given to
 * Pendo.setup and whether the SDK runs in mock mode (off unless set).
 */
object PendoInternal {
    @JvmStatic
    var application: Application? = null

    @JvmStatic
    var mockMode: Boolean = false

    @JvmStatic
    fun isMockMode(): Boolean = mockMode
}
