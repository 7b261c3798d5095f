package app.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox

import com.melvetro.socialweb.R
import com.melvetro.socialweb.session.SharedPreferenceManager

/**
 * A class to hold a singleton object to create various static objects
 * specific to the app related tutorials that are shown as dialogs.
 */
class TutorialDialogs {
    /**
     * An object to hold methods for creating various dialogs.
     */
    companion object DialogFactory {

        /**
         * Creates a dialog confirming the user wants to delete a post.
         *
         * @param context  The context to get pref/resource values from
         * @param yesListener  Listener that will respond when user confirms they want to delete
         * @return  The dialog which has not been shown
         */
        fun createDeletePostDialog(context: Context?, yesListener: DialogInterface.OnClickListener?): Dialog? {
            // context must be non-null here; a null throws instead of returning null like the
            // other factory methods.
            val dialog = AlertDialog.Builder(context!!)
                .setPositiveButton(R.string.delete_post_text, yesListener)
                .setNegativeButton(R.string.cancel) { di, i -> dismissDialog(di, i) }
                .create()
            // The title is set after create(). The negative button only dismisses, and the
            // positive button runs yesListener.
            dialog.setTitle(R.string.delete_post_confirmation_text)

            return dialog
        }

        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        /**
         * Creates a dialog allowing the user to attach some custom text about rejecting a post.
         *
         * @param context  The context to get pref/resource values from
         * @return  The dialog which has not been shown
         */
        fun createRejectCommentDialog(context: Context?): Dialog? {
            if (context == null) return null
            val dialog = Dialog(context)
            // The window feature must be requested before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.reject_post_comment_layout)
            // The current window attributes are copied first so that only width and height change:
            // full screen width, height sized to the layout.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = lp

            return dialog
        }

        /**
         * Creates the Instagram posting tutorial dialog, asking the user to check
         * the logged in handle.
         *
         * @param context  The context to get pref/resource values from
         * @param username  The logged in username
         * @param intentToLaunchOnDismiss  Not used by this dialog
         * @return  The dialog which has not been shown
         */
        fun createInstagramTutorialDialog(context: Context?, username: String?, intentToLaunchOnDismiss: Intent?): Dialog? {
            if (context == null) return null
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.instagram_posting_tutorial_layout)
            val message = dialog.findViewById<TextView>(R.id.checkLoggedInHandle)
            // A null username is formatted as the text "null".
            message.text = String.format(context.getString(R.string.check_logged_in_handle_text), username)
            val doNotShowAgainCheckBox = dialog.findViewById<AppCompatCheckBox>(R.id.do_not_show_again_checkbox)
            // The preference is written on every toggle, not when the dialog closes, so unchecking
            // restores the tutorial straight away.
            doNotShowAgainCheckBox.setOnCheckedChangeListener { button, isChecked ->
                onClipboardTutorialToggled(context, button, isChecked)
            }
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = lp

            return dialog
        }

        /**
         * Stores the clipboard copy tutorial flag, even though this checkbox sits on the Instagram
         * dialog.
         */
        private fun onClipboardTutorialToggled(context: Context, button: CompoundButton, isChecked: Boolean) {
            // Checked means "do not show again", so the stored flag is inverted.
            SharedPreferenceManager.setShowClipboardCopyTutorial(context, !isChecked)
        }

        /**
         * Show a dialog with a tutorial that explains what the "..." buttons do in relation to
         * getting a URL to share.
         *
         * @param context  The context to get resources to create the dialog from
         * @return  The dialog which HAS BEEN shown to the user already
         */
        fun showFindUrlHelp(context: Context?): Dialog? {
            if (context == null) return null
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.share_url_tutorial_popup_layout)
            dialog.findViewById<View>(R.id.ok_action).setOnClickListener { view -> dismissOnClick(dialog, view) }
            val messageText = dialog.findViewById<TextView>(R.id.share_url_tutorial_message)
            val messageBuilder = SpannableStringBuilder()
            messageBuilder.append(context.getString(R.string.find_url_link_message_pt_1))
            // The icon replaces the last character of part 1, so that string must end with a
            // placeholder character. An empty part 1 would give a start of -1 and setSpan would
            // throw. The span is set before part 2 is appended, so it covers only that one
            // character.
            messageBuilder.setSpan(ImageSpan(context, R.drawable.icon_menu_more), messageBuilder.length - 1, messageBuilder.length, 0)
            messageBuilder.append(context.getString(R.string.find_url_link_message_pt_2))
            messageText.text = messageBuilder
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The dialog is shown here, and the layout attributes are applied to its window
            // afterwards. Callers get a dialog that is already visible.
            dialog.show()
            dialog.window!!.attributes = lp

            return dialog
        }

        private fun dismissOnClick(dialog: Dialog, view: View) {
            dialog.dismiss()
        }
    }
}
