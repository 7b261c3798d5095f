/*
 * Adds connectivity details to the JSON object passed to populate, which calls addNetworkInfo.
 * That method collects the roaming flag and network type into a nested object, then hands it to
 * addWifiInfo. addWifiInfo adds the Wi-Fi MAC address, using a mock value in mock mode, and
 * attaches the nested object to the caller's JSON. Both steps depend on permission checks, and
 * both throw if context is null.
 */
package sdk.pendo.io.deviceinfo

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import org.json.JSONObject
import sdk.pendo.io.PendoInternal
import sdk.pendo.io.collector.InfoCollector
import sdk.pendo.io.utils.JsonUtils
import sdk.pendo.io.utils.MockDataUtils
import sdk.pendo.io.utils.PermissionUtils

class NetworkDetails : InfoCollector() {

    @SuppressLint("MissingPermission")
    private fun addNetworkInfo(json: JSONObject) {
        val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // CHECK FOR PERMISSION
        if (PermissionUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {

            val innerJson = JSONObject()
            // With no active network, the nested object gets no roaming or type keys.
            connectivityManager.activeNetworkInfo?.let {
                JsonUtils.putValue(innerJson, DeviceInfoKeys.Network.roaming, it.isRoaming)
                JsonUtils.putValue(innerJson, DeviceInfoKeys.Network.type, it.typeName)
            }
            // Without the network-state permission, this call is never reached, so no nested
            // object is attached.
            addWifiInfo(json, innerJson)
        }
    }

    @SuppressLint("MissingPermission")
    private fun addWifiInfo(json: JSONObject, innerJson: JSONObject) {
        if (PermissionUtils.hasPermission("android.permission.ACCESS_WIFI_STATE")) {
            val wifi = context!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val macAddress = wifi.connectionInfo.macAddress
            if (PendoInternal.isMockMode()) {
                JsonUtils.putValue(innerJson, DeviceInfoKeys.Network.macAddress, MockDataUtils.getMockMACAddress())
            } else {
                JsonUtils.putValue(innerJson, DeviceInfoKeys.Network.macAddress, macAddress)
            }
        }
        // Runs even without the Wi-Fi permission, so the nested object is still attached, just
        // without a MAC address.
        JsonUtils.putValue(json, DeviceInfoKeys.Network.networkInfo, innerJson)
    }

    override fun populate(json: JSONObject) {
        addNetworkInfo(json)
    }
}
