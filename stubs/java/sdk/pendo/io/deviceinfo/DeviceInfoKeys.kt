package sdk.pendo.io.deviceinfo

/**
 * Stand-in for the Pendo SDK's device-info key names (vendor-only SDK): the JSON keys the
 * collectors write.
 */
object DeviceInfoKeys {
    const val OS = "os"
    const val OSVersion = "osVersion"
    const val manufacturer = "manufacturer"
    const val deviceManufacturer = "deviceManufacturer"
    const val deviceModel = "deviceModel"
    const val deviceName = "deviceName"

    object Network {
        const val roaming = "roaming"
        const val type = "type"
        const val macAddress = "macAddress"
        const val networkInfo = "networkInfo"
    }
}
