/*
 * Shows a consent dialog for a username until that user confirms, using the consent flag in
 * SharedPreferenceManager to decide whether to show it. Confirming stores the flag. The neutral
 * button opens the policy page in a browser. Declining calls back through
 * PrivacyPolicyComplianceInterface. Only the three buttons can close it.
 */
package com.melvetro.socialweb.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.melvetro.socialweb.R
import com.melvetro.socialweb.session.SharedPreferenceManager

object PrivacyPolicyCompliance {
    @JvmStatic
    fun showPrivacyPolicyComplianceDialog(context: Context, declineInterface: PrivacyPolicyComplianceInterface, username: String) {

        // Consent is stored per username, so each account is asked separately; once consent is
        // stored, nothing is shown.
        if (!SharedPreferenceManager.getUserConfirmedPrivacyPolicyConsent(context, username)) {
            val dialogBuilder = AlertDialog.Builder(context)

            dialogBuilder.setTitle(context.getString(R.string.privacy_policy_consent_title))
            dialogBuilder.setMessage(context.getString(R.string.privacy_policy_consent_message))

            // The flag is written before dismissing, so later calls for this username skip the
            // dialog.
            dialogBuilder.setPositiveButton(context.getString(R.string.privacy_policy_consent_confirm_button)) { dialog, _ ->
                SharedPreferenceManager.setUserConfirmedPrivacyPolicyConsent(context, username)
                dialog.dismiss()
            }

            // No flag is stored here, and AlertDialog closes after a button click, so the next
            // call shows the dialog again.
            dialogBuilder.setNeutralButton(context.getString(R.string.privacy_policy_consent_know_more_button)) { _, _ ->
                val privacyPolicyURL = "https://company.example/privacy"
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyURL))
                context.startActivity(browserIntent)
            }

            // Declining stores nothing and dismisses before notifying the caller.
            dialogBuilder.setNegativeButton(context.getString(R.string.privacy_policy_consent_decline_button)) { dialog, _ ->
                dialog.dismiss()
                declineInterface.delinedPrivacyPolicy()
            }
            // Back press and outside touches cannot close it.
            dialogBuilder.setCancelable(false)
            val alertDialog = dialogBuilder.create()
            // getButton is only reliable once show() has built the dialog, so the caps changes
            // must come after it.
            alertDialog.show()

            // forcing button text not to be all caps
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false)
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false)

        }
    }
}
