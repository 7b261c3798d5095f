/*
 * Hands a local image or video file to the Instagram app through an ACTION_SEND intent restricted
 * to its package, with a FileProvider content URI as the stream. The post body is formatted and
 * copied to the clipboard before launching. The post is flagged through SharedPreferenceManager
 * before sharing, and the flag is cleared again when no activity accepts the intent. Small helpers
 * convert dp to pixels and extract a host name.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.Toast
import androidx.core.content.FileProvider
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.MediaType2
import com.melvetro.socialweb.reach.models.Asset
import com.melvetro.socialweb.reach.models.Instance
import com.melvetro.socialweb.session.SharedPreferenceManager
import java.io.File
import java.net.URI
import java.net.URISyntaxException

class InstagramShareHelper {

    companion object {

        /**
         * MATCH_ALL lets the query return every activity the intent could reach, not only default
         * ones; any match counts.
         */
        private fun canResolve(intent: Intent, context: Context): Boolean = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL).size > 0

        /**
         * Probes with the MIME type alone and no data; when Instagram cannot receive it a toast is
         * shown and false is returned.
         */
        fun canShare(type: MediaType2, context: Context): Boolean {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                setPackage("com.instagram.android")
                this.type = getMimeType(type)
            }
            return if (canResolve(shareIntent, context)) {
                true
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.instagram_error), Toast.LENGTH_SHORT).show()
                false
            }
        }

        /**
         * Any type other than VIDEO is treated as an image.
         */
        fun getMimeType(mediaType: MediaType2): String = if (mediaType == MediaType2.VIDEO) "video/*" else "image/*"

        private fun markAndShare(context: Context, id: String?, path: String?, text: String?, mimeType: String) {
            // The id has to be non-null. The flag is written with false before sharing, and
            // shareToInstagram clears it if the share cannot start.
            SharedPreferenceManager.setMarkAsPosted(context, id!!, false)
            shareToInstagram(id, mimeType, path, text, context)
        }

        fun shareToInstagram(id: String?, mimeType: String?, path: String?, text: String?, context: Context) {
            // A null text puts a single space on the clipboard; only the clipboard gets the
            // formatted body, while the extras carry the raw text.
            val body: String = if (text != null) ScheduledPostTextFormatter.formatBody(text).toString() else " "
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("PostBody", body)
            clipboard.setPrimaryClip(clip)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                setPackage("com.instagram.android")
                this.type = mimeType
                val file = File(path)
                // Uses the same package-name-plus-.provider authority as the camera file, so the
                // path has to lie inside a directory that provider exposes.
                val contentUri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
                putExtra("InstagramCaption", text)
                putExtra(Intent.EXTRA_TEXT, text)
                putExtra(Intent.EXTRA_TITLE, text)
                putExtra(Intent.EXTRA_STREAM, contentUri)
            }
            if (canResolve(shareIntent, context)) {
                context.startActivity(shareIntent)
            } else {
                Toast.makeText(context, context.resources.getString(R.string.instagram_error), Toast.LENGTH_SHORT).show()
                SharedPreferenceManager.clearMarkAsPostedPref(context, id!!)
            }
        }

        /**
         * Truncates toward zero: 3 dp at density 1.5 gives 4.5, returned as 4.
         */
        fun dpToPx(i: Int, displayMetrics: DisplayMetrics?): Int = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, i.toFloat(), displayMetrics)
                .toInt()

        fun getDomainName(aUrl: String?): String {
            val uri = try {
                URI(aUrl)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                null
            }
            var result: String = uri!!.host
            if (result.startsWith("www.")) {
                result = result.substring("www.".length)
            }
            return result
        }

        /**
         * Images are shared with the instance body as caption and mediaStorageDir's path as the
         * file. Videos skip marking and are opened through MediaStorage using the first asset id
         * and the subtype of the content type, so video/mp4 gives mp4; the content type has to
         * contain a slash.
         */
        fun shareInstance(isVideo: Boolean, instance: Instance, asset: Asset, mediaStorageDir: File, context: Context) {
            if (!isVideo) {
                markAndShare(context, instance.id, mediaStorageDir.path, instance.body, "image/*")
            } else {
                val id = instance.assets[0] as String
                val ext = asset.contentType.split("/").toTypedArray()[1]
                MediaStorage.openMedia(id, ext, asset.mediaType, context)
            }
        }
    }
}
