package sdk.pendo.io.utils

/**
 * Stand-in for the Pendo SDK's mock-data helper (vendor-only SDK): the MAC address reported in
 * mock mode, the locally administered address Android itself reports when the real one is hidden.
 */
object MockDataUtils {
    @JvmStatic
    fun getMockMACAddress(): String = "02:00:00:00:00:00"
}
