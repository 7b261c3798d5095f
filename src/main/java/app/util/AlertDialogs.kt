/*
 * Shows the app's modal messages: a standard alert whose single OK button can start an activity, a
 * full-width custom lockout dialog with two buttons, and an inline reveal of text in an existing
 * view. Each public entry point returns at once without doing anything when the context is null,
 * so callers may pass a context that is already gone. Button handlers route through the private
 * helpers, which dismiss the dialog before running any follow-up action.
 */
package app.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.melvetro.socialweb.R

class AlertDialogs {
    companion object {
        private fun dismissDialog(dialog: Dialog, v: View) =
                dialog.dismiss()

        private fun dismissAndGoToWebView(dialog: Dialog, goToWebView: () -> Unit, v: View) {
            dialog.dismiss()
            goToWebView()
        }

        /**
         * Starts the intent only when it is non-null; the elvis branch makes both cases yield
         * Unit, so a dialog without an intent just closes on OK.
         */
        private fun launchIntent(intent: Intent?, context: Context, dialog: DialogInterface, which: Int) =
                intent?.run { context.startActivity(intent) } ?: Unit

        fun showAlert(context: Context?, title: String?, intent: Intent?) =
                showErrorDialog(context, title, null, intent)

        fun showErrorDialog(context: Context?, title: String?, msg: String?, intent: Intent?) {
            if (context == null) return

            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            // The message is set only when StringUtils2.isEmpty rejects it, so showAlert, which
            // passes null, gets a title-only dialog.
            if (!StringUtils2.isEmpty(msg)) builder.setMessage(msg)
            builder.setPositiveButton(R.string.ok) {
                dialog, whichButton ->
                launchIntent(intent, context, dialog, whichButton)
            }
            builder.show()
        }

        fun showLockoutAlert(context: Context?, title: String?, msg: String?, goToWebView: () -> Unit) {
            if (context == null) return

            // Create a popup window to reset password
            val lockoutAlert = Dialog(context)
            // Android requires window features to be requested before setContentView, so these two
            // calls cannot swap order.
            lockoutAlert.requestWindowFeature(Window.FEATURE_NO_TITLE)
            lockoutAlert.setContentView(R.layout.lockout_alert_layout)

            lockoutAlert.findViewById<TextView>(R.id.alert_title).text = title
            lockoutAlert.findViewById<TextView>(R.id.alert_message).text = msg

            // Return to login only dismisses the dialog
            lockoutAlert.findViewById<Button>(R.id.return_to_login_btn).setOnClickListener({ view ->
                dismissDialog(lockoutAlert, view)
            })

            // Reset password dismisses the dialog and opens the web view
            lockoutAlert.findViewById<Button>(R.id.reset_password_btn).setOnClickListener({ view ->
                dismissAndGoToWebView(lockoutAlert, goToWebView, view)
            })

            // stretch the dialog to the full screen width
            val lp = WindowManager.LayoutParams()
            // Copying the current attributes first keeps every other window setting, so only width
            // and height change when lp is written back after show().
            lp.copyFrom(lockoutAlert.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lockoutAlert.show()
            lockoutAlert.window!!.attributes = lp
        }

        fun showTextView(context: Context?, txt: String?, textView: TextView?) {
            if (context == null) return

            if (textView != null) {
                textView.visibility = View.VISIBLE
                textView.text = txt
            }
        }

    }
}
