/*
 * Writes the OS name, SDK level as a string (API 33 becomes "33"), brand, manufacturer, model and
 * board into the JSON object passed to populate.
 */
package sdk.pendo.io.deviceinfo

import android.os.Build
import org.json.JSONException
import org.json.JSONObject
import sdk.pendo.io.collector.InfoCollector
import sdk.pendo.io.logging.PendoLogger

class BuildInfo : InfoCollector() {
    private fun writeBuildInfo(json: JSONObject) {
        try {
            with(json) {
                put(DeviceInfoKeys.OS, "Android")
                put(DeviceInfoKeys.OSVersion, Build.VERSION.SDK_INT.toString())
                put(DeviceInfoKeys.manufacturer, Build.BRAND)
                put(DeviceInfoKeys.deviceManufacturer, Build.MANUFACTURER)
                put(DeviceInfoKeys.deviceModel, Build.MODEL)
                put(DeviceInfoKeys.deviceName, Build.BOARD)
            }
        } catch (e: JSONException) {
            // If a put fails, the error is logged and the remaining keys are skipped, but entries
            // already written stay in the object.
            PendoLogger.e(e, e.message.toString())
        }
    }

    override fun populate(json: JSONObject) {
        writeBuildInfo(json)
    }
}
