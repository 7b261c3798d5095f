package app.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.melvetro.socialweb.R

/**
 * Helper class to show permission related dialogs or request user for permissions.
 */
class PermissionHelper {
    /**
     * Request codes here are 1 for read storage, 2 for write storage and 3 for camera, and results
     * reach the calling activity's onRequestPermissionsResult with those codes.
     */
    companion object {

        /**
         * Opens app settings screen to manually update permissions.
         */
        private fun openAppSettings(activity: Activity?, di: DialogInterface, i: Int) {
            // Open the app settings
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package" scheme with this app's package name makes the settings screen open on
            // this app's details.
            val uri = Uri.fromParts("package", activity?.packageName, null)
            intent.data = uri
            // The result comes back to the activity's onActivityResult with request code 3, the
            // same number used for the camera permission request.
            activity?.startActivityForResult(intent, 3)
        }

        /**
         * Dismisses the permission request dialog.
         */
        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        /**
         * Requests the camera permission if it is not granted yet.
         *
         * @param activity that is requesting the camera permission.
         */
        private fun requestCameraPermission(activity: Activity?) {
            // Check if camera permission is not granted
            if (ContextCompat.checkSelfPermission(activity!!,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Nothing is requested when camera permission is already granted.
                ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.CAMERA),
                    3)
            }
        }

        /**
         * Request permission to read storage.
         *
         * @param activity that is requesting read permission.
         */
        private fun requestReadStoragePermission(activity: Activity?) {
            // Each call requests at most one permission: read if missing, otherwise it moves on to
            // write, then camera.
            if (ContextCompat.checkSelfPermission(activity!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1)
            } else {
                // If READ_EXTERNAL_STORAGE permission is already granted,
                // then request for  WRITE_EXTERNAL_STORAGE permission
                requestWriteStoragePermission(activity)
            }
        }

        /**
         * Request permission to write to storage.
         *
         * @param activity that is requesting write permission.
         */
        private fun requestWriteStoragePermission(activity: Activity?) {
            // Same chaining as the read step: write if missing, otherwise the camera request.
            if (ContextCompat.checkSelfPermission(activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    2)
            } else {
                // If WRITE_EXTERNAL_STORAGE permission is already granted, then request for Camera permission
                requestCameraPermission(activity)
            }
        }

        /**
         * Retries the permission request, used when user clicks okay in the
         * rationale dialog.
         *
         * @param activity that is requesting permissions from the user.
         */
        private fun retryPermissionRequest(activity: Activity?, di: DialogInterface, i: Int) {
            // Restarts the read, write, camera sequence from the first permission still missing.
            requestPermissions(activity)
        }

        /**
         * Tells if all required permissions are granted or not
         *
         * @param activity that is requesting all required permissions from the user.
         */
        fun hasAllPermissions(activity: Activity?):Boolean {
            // The `!!` throws on a null activity. Evaluation stops at the first permission that is
            // not granted.
            return (ContextCompat.checkSelfPermission(activity!!,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        }

        /**
         * Tells if user has either read external storage permission or write
         * external storage permission when trying to access the content
         *
         * @param activity that is requesting read or write storage permissions from the user
         */
        fun hasAnyStoragePermission(activity: Activity?):Boolean {
            // True when either storage permission is granted, so having only write access still
            // passes.
            return (ContextCompat.checkSelfPermission(activity!!,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        }

        /**
         * Shows notice to user to enable permission in the app settings screen.
         *
         * @param activity that is adding this dialog
         */
        fun onPermissionsDenied(activity: Activity?) {
            val builder = AlertDialog.Builder(activity)

            // The positive button opens this app's settings; the negative button only dismisses.
            builder.setIcon(R.drawable.ic_camera_alt)
                .setTitle(activity?.getString(R.string.permission_denied_text))
                .setMessage(activity?.getString(R.string.enable_permission_in_app_settings_text))
                .setPositiveButton(activity?.getString(R.string.settings_text)) {
                        di, i -> openAppSettings(activity, di, i)
                }.setNegativeButton(activity?.getString(R.string.cancel_text)) {
                        di, i -> dismissDialog(di, i)
                }

            builder.create().show()
        }

        /**
         * Requests the first missing permission among read storage, write storage and camera.
         *
         * @param activity that is requesting runtime permissions
         */
        fun requestPermissions(activity: Activity?) {
            // Order is read storage, write storage, camera. Only the first missing one is
            // requested per call, and nothing happens when all are granted.
            if (ContextCompat.checkSelfPermission(activity!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestReadStoragePermission(activity)
            } else if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestWriteStoragePermission(activity)
            } else if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission(activity)
            }
        }

        /**
         * Requests the first missing storage permission.
         *
         * @param activity that is requesting permissions
         */
        fun requestStoragePermissions(activity: Activity?) {
            // Same order as requestPermissions without the camera step; nothing happens once both
            // storage permissions are granted.
            if (ContextCompat.checkSelfPermission(activity!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestReadStoragePermission(activity)
            } else if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestWriteStoragePermission(activity)
            }
        }

        /**
         * Displays permission rationale to user
         *
         * @param activity that is requesting permissions from the user
         */
        fun showCameraRationale(activity: Activity?) {
            val builder = AlertDialog.Builder(activity)

            // This is the only button, so no retry happens if the dialog is dismissed another way.
            builder.setIcon(R.drawable.ic_camera_alt)
                    .setMessage(activity?.getString(R.string.camera_permission_rationale_text))
                    .setPositiveButton(activity?.getString(R.string.okay_text)) {
                            // Tapping okay restarts the whole sequence from the first missing
                            // permission, not only camera.
                            di, i -> retryPermissionRequest(activity, di, i)
                    }

            val dialog = builder.create()
            dialog.show()
        }
    }
}
