package sdk.pendo.io.collector

import android.content.Context
import org.json.JSONObject
import sdk.pendo.io.PendoInternal

/**
 * Stand-in for the Pendo SDK's device-info collector base (vendor-only SDK): a collector writes its
 * facts into a JSON object, reading the device through the application Pendo was set up with.
 */
abstract class InfoCollector {
    protected val context: Context?
        get() = PendoInternal.application

    abstract fun populate(json: JSONObject)
}
