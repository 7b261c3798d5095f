package sdk.pendo.io.utils

import android.content.pm.PackageManager
import sdk.pendo.io.PendoInternal

/**
 * Stand-in for the Pendo SDK's permission helper (vendor-only SDK): whether the app Pendo was set up
 * with holds a permission.
 */
object PermissionUtils {
    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        val context = PendoInternal.application ?: return false
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }
}
