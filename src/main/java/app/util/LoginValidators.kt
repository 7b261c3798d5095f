package app.util

import android.content.Context
import android.widget.EditText

import com.melvetro.socialweb.R
import com.melvetro.socialweb.session.SharedPreferenceManager

/**
 * A class to hold a singleton instance used to validate various log in fields.
 */
class LoginValidators {
    companion object LoginValidatorHelper {
        /**
         * Verifies the password that the user has entered. Will provide a popup
         * if the user has not entered a value.
         */
        fun validatePassword(context: Context, editTextView: EditText): Boolean {
            var errorMsgToDisplay: String? = null
            // Only the length is checked, so a password of spaces counts as entered.
            val password = editTextView.length()
            if (password == 0) {
                errorMsgToDisplay = context.getString(R.string.no_password)
            }
            // Shows the alert and returns false only for an empty field.
            if (errorMsgToDisplay != null) AlertDialogs.showAlert(context, errorMsgToDisplay, null)
            return errorMsgToDisplay == null
        }

        /**
         * Adds the username to the shared preferences
         */
        fun saveUsername(context: Context?, wrongUserNameNotice: String?, editTextView: EditText): Boolean {
            var shouldContinue = true
            // The text is checked by length and stored untrimmed, so whitespace-only names are
            // saved.
            val username = editTextView.length()
            if (username == 0) {
                shouldContinue = false
                // The username preference is left unchanged when the field is empty.
                AlertDialogs.showAlert(context, wrongUserNameNotice, null)
            } else {
                SharedPreferenceManager.setUsernamePref(context, editTextView.getText().toString())
            }
            return shouldContinue
        }
    }
}
