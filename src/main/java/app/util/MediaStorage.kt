/*
 * Keeps media under root/Android/data/<package>/Files/<label>. The root is an app media directory
 * from Android Q on, and the shared external storage directory before that. getMediaDirectory and
 * getMediaFile build the path that getOrCreateMediaFile, mediaExists and openMedia share, so they
 * agree on a file for the same id, extension and type. openMedia hands that file to a viewer
 * through a FileProvider Uri. clearCache deletes the package folder under the same root.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.melvetro.socialweb.common.MediaType2
import java.io.File
import java.io.IOException

class MediaStorage {

    companion object {

        fun clearCache(context: Context) {
            val root = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getStorageRoot(context)
            } else {
                Environment.getExternalStorageDirectory()
            })

            // Removes everything under the package folder, including every media type's directory.
            // This is not the same folder as getCacheDirectory on Q and later.
            val appDir = File(root.toString() + "/Android/data/" + context.packageName)
            if (appDir.exists()) {
                deleteRecursively(appDir)
            }
        }

        /**
         * On Q and later this root is externalCacheDir rather than getStorageRoot, so the cache
         * path and the media paths can lie under different roots.
         */
        fun getCacheDirectory(context: Context): File {
            val root = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.externalCacheDir
            } else {
                Environment.getExternalStorageDirectory()
            }

            return File(root.toString() + "/Android/data/" +
                    context.packageName + File.separator + "Files" + File.separator + "cache")
        }

        /**
         * Returns null only when the type's directory is missing and mkdirs fails. For id a1 and
         * extension jpg, the result is the a1.jpg entry inside that directory.
         */
        fun getOrCreateMediaFile(assetId: String, extension: String, mediaType: MediaType2, context: Context): File? {

            val dir = getMediaDirectory(mediaType, context)
            if (!dir.exists()) {
                val success = dir.mkdirs()
                if (!success) {
                    return null
                }
            }

            // Must match the naming in getMediaFile, so that mediaExists and openMedia look at the
            // same path.
            val fileName = "$assetId.$extension"
            val file = File(dir.absolutePath, fileName)

            if (!file.exists()) {
                try {
                    dir.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            return file
        }

        /**
         * Checks the same path that getOrCreateMediaFile returns, so it stays false until
         * something writes that file.
         */
        fun mediaExists(assetId: String, extension: String, mediaType: MediaType2, context: Context): Boolean {
            return getMediaFile(assetId, extension, mediaType, context).exists()
        }

        fun openMedia(id: String, extension: String, mediaType: MediaType2, context: Context) {

            val intent = Intent()

            intent.action = Intent.ACTION_VIEW

            // Any type other than VIDEO is offered to viewers as an image.
            val mimeType = if (mediaType == MediaType2.VIDEO) {
                "video/*"
            } else {
                "image/*"
            }

            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException unless a FileProvider with that authority is declared and
            // its paths cover this file.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider",
                    File(getMediaPath(id, extension, mediaType, context))), mimeType)
            // Grants the receiving viewer temporary read access to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            context.startActivity(intent)
        }

        private fun getStorageRoot(context: Context): File {
            // Falls back to the external storage directory when no app media directory is found
            val dirs = context.externalMediaDirs
            var root: File? = null
            for (d in dirs) {
                // externalMediaDirs can hold null entries for unavailable volumes, so each one is
                // checked before its path is read. The first match wins.
                if (d != null && d.absolutePath.indexOf("/Android/media/") >= 0) {
                    root = d
                    break
                }
            }

            if (root == null) {
                root = Environment.getExternalStorageDirectory()!!
            }

            return root
        }

        private fun getMediaPath(id: String, extension: String, mediaType: MediaType2, context: Context): String {
            return getMediaFile(id, extension, mediaType, context).path
        }

        /**
         * Uses the same root choice as clearCache, so clearing removes these directories too.
         */
        private fun getMediaDirectory(mediaType: MediaType2, context: Context): File {
            val root = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getStorageRoot(context)
            } else {
                Environment.getExternalStorageDirectory()
            })

            return File(root.toString() + "/Android/data/" +
                    context.packageName + File.separator + "Files" + File.separator + mediaType.label)
        }

        private fun getMediaFile(id: String, extension: String, mediaType: MediaType2, context: Context): File {
            val dir = getMediaDirectory(mediaType, context)
            val fileName = "$id.$extension"
            return File(dir.absolutePath, fileName)
        }

        /**
         * Depth first: children are deleted before their directory. The first failure stops the
         * walk and returns false, leaving the remaining entries in place.
         */
        private fun deleteRecursively(dir: File?): Boolean {
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                for (i in children.indices) {
                    val success = deleteRecursively(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
            return dir!!.delete()
        }
    }
}
