/*
 * Callback telling a caller whether requested permissions were denied or granted.
 */
package com.melvetro.socialweb.common

interface PermissionCallback {
    fun permissionsDenied()

    fun permissionsGranted()
}
