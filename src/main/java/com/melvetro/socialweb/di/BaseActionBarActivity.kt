/*
 * Base activity that colours the status bar, refreshes feature flags and asks for the notification
 * permission on each resume, and passes every started intent through the application's
 * rewriteBrowserIntent. onCreate sets up the window and analytics once, while onResume runs
 * askNotificationPermission each time the screen returns. That method either launches the
 * permission request or shows a consent dialog, and the dialog's settings button goes through the
 * overridden startActivity.
 */
package com.melvetro.socialweb.di

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.session.SharedPreferenceManager
import features.FeatureFlags

open class BaseActionBarActivity : AppCompatActivity() {

    /**
     * Set in onCreate; as a lateinit property it throws if read before onCreate has run.
     */
    private lateinit var firebaseAnalytics : FirebaseAnalytics

    /**
     * Registered in a field initializer because AndroidX only accepts registerForActivityResult
     * before the activity is started; the grant result is ignored.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        // Nothing is needed here
        // Add in notification manager usage in the app
    }

    /**
     * Runs on every onResume, so the dialog can reappear each time the screen returns until the
     * permission is granted or the user picks the don't-show-again button.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API Level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Nothing happens once POST_NOTIFICATIONS is granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED) {

                // When the system advises a rationale, the user sees the app's dialog instead of
                // the system prompt, and no direct request is launched on this branch.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

                    // Show an educational UI to the user to explain why they need this permission
                    if (!SharedPreferenceManager.getDontShowNotificationPromptAgain(this)) { // Don't show notification dialog again if user selected not to see it again
                        val alertDialogBuilder = AlertDialog.Builder(this)
                        alertDialogBuilder.setTitle(getString(R.string.push_notifications_consent_title))
                        alertDialogBuilder.setMessage(getString(R.string.push_notifications_consent_message))
                        // Opens this app's system details screen so the user can enable
                        // notifications there.
                        alertDialogBuilder.setPositiveButton(getString(R.string.push_notifications_confirm_button),
                            DialogInterface.OnClickListener { _, _ ->
                                val packageName = applicationContext.packageName
                                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", packageName, null)
                                // Calls the overridden startActivity, so this intent also goes
                                // through rewriteBrowserIntent.
                                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                settingsIntent.data = uri
                                startActivity(settingsIntent)
                            })

                        alertDialogBuilder.setNegativeButton(
                            getString(R.string.push_notifications_decline_button),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            })

                        // The only button that writes the opt-out flag read by the check above.
                        alertDialogBuilder.setNeutralButton(
                            getString(R.string.push_notifications_dont_show_again_button),
                            DialogInterface.OnClickListener { dialog, _ ->
                                SharedPreferenceManager.setDontShowNotificationPromptAgain(this, true)
                                dialog.dismiss()
                            })

                        // With cancelling turned off, the dialog closes only through one of its
                        // three buttons.
                        alertDialogBuilder.setCancelable(false)

                        val alertDialog = alertDialogBuilder.create()
                        alertDialog.show()


                        // getButton returns the buttons only after show() has built the dialog, so
                        // these calls must follow show().
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setAllCaps(false)

                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setAllCaps(false)

                        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                            .setAllCaps(false)
                    }
                } else {
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Update status bar color for SDK 21 and up
            val window = window
            // Without this flag the window does not draw the system bar background, and
            // statusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    override fun onResume() {
        super.onResume()

        // Flags are refreshed before the permission check on every resume.
        FeatureFlags.refresh()

        askNotificationPermission()
    }

    /**
     * Every intent started from this activity is rewritten first; the cast throws
     * ClassCastException if the application is not an LSWApplication.
     */
    override fun startActivity(intent: Intent){
        val redirectIntent = (application as LSWApplication).rewriteBrowserIntent(intent)
        super.startActivity(redirectIntent)
    }

    override fun startActivity(intent: Intent, options: Bundle?){
        val redirectIntent = (application as LSWApplication).rewriteBrowserIntent(intent)
        super.startActivity(redirectIntent, options)
    }


}
