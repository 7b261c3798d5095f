package sdk.pendo.io.utils

import org.json.JSONException
import org.json.JSONObject
import sdk.pendo.io.logging.PendoLogger

/**
 * Stand-in for the Pendo SDK's JSON helper (vendor-only SDK): puts a value, logging instead of
 * throwing when the key or value is rejected.
 */
object JsonUtils {
    @JvmStatic
    fun putValue(json: JSONObject, key: String, value: Any?) {
        try {
            json.put(key, value)
        } catch (e: JSONException) {
            PendoLogger.e(e, "Could not put $key")
        }
    }
}
