/*
 * Classifies a content Uri as image or video from its MIME type, and turns it into a file-system
 * path by reading the MediaStore DATA column. getMediaType asks isImage before isVideo, and both
 * rely on getMimeType, which asks the ContentResolver. resolvePath first queries the Uri itself.
 * When DATA is null, it queries again, either by document id against the image or video collection
 * picked by getMediaContentUri, or with no projection. Query exceptions are logged and give null,
 * and the cursor variable is closed in a finally block whichever branch returns.
 */
package app.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import com.melvetro.socialweb.common.MediaType2

class MediaPathResolver {

    companion object {

        fun isImage(context: Context, uri: Uri?): Boolean {
            return uri?.let {
                val mimeType = getMimeType(context, it)
                // A path containing "camera-picked" counts as an image whatever its MIME type. The
                // path must be non-null here.
                val currentPath: String = it.path!!
                currentPath.contains("camera-picked") || mimeType != null && mimeType.startsWith("image")
            } ?: false
        }

        fun isVideo(context: Context, uri: Uri?): Boolean {
            return uri?.let {
                val mimeType = getMimeType(context, it)
                mimeType != null && mimeType.startsWith("video")
            } ?: false
        }

        /**
         * Image wins over video because isImage is asked first. A null Uri, or one that matches
         * neither, gives null.
         */
        fun getMediaType(context: Context, uri: Uri?): MediaType2? {
            return uri?.let {
                if (isImage(context, it)) {
                    return MediaType2.IMAGE
                } else if (isVideo(context, it)) {
                    return MediaType2.VIDEO
                }
                return null
            } ?: run {
                return null
            }
        }

        fun resolvePath(context: Context, contentUri: Uri): String? {
            var cursor: Cursor? = null
            try {
                try {
                    // Asks only for the DATA column, which holds a file path for media rows.
                    cursor = context.contentResolver.query(contentUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                } catch (e: java.lang.Exception) {
                    Log.e("LSW", "Exception in retrieving path of the selected media")
                    return null
                }
                if (cursor == null) {
                    return null
                }

                try {
                    cursor.moveToFirst()
                    val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    // When DATA is null on KitKat or later, the Uri is treated as a document Uri.
                    // getDocumentId throws for other Uris, and the outer catch turns that into
                    // null.
                    if (cursor.getString(column_index) == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        val documentId = DocumentsContract.getDocumentId(contentUri)
                        if (documentId.contains(":")) {
                            // Takes the text after the first colon as the row id. For a document
                            // id "image:42" that is "42", which is then matched against _ID.
                            val id = documentId.split(":").toTypedArray()[1]
                            cursor = context.contentResolver.query(getMediaContentUri(context, contentUri), arrayOf(MediaStore.Images.Media.DATA), MediaStore.Images.Media._ID + "=?", arrayOf(id), null)
                        } else {
                            // for content scheme uris
                            cursor = context.contentResolver.query(contentUri, null, null, null, null)
                            // A Uri that answers a query but has no colon-separated id is returned
                            // as its own string.
                            if (cursor!!.count > 0 && cursor.moveToFirst()) {
                                return contentUri.toString()
                            }
                        }

                        // The id branch always arrives here, and the other branch only when its
                        // query found no row. A non-empty result yields its DATA value.
                        val columnIndex2 = cursor!!.getColumnIndex(MediaStore.Images.Media.DATA)
                        if (cursor.count > 0 && cursor.moveToFirst()) {
                            return cursor.getString(columnIndex2)
                        }
                    }
                    // Falls back to the original column index on the current cursor
                    return cursor.getString(column_index)
                } catch (e: java.lang.Exception) {
                    Log.e("LSW", "Exception in retrieving path of the selected media")
                    return null
                }
            } finally {
                // Closes whichever cursor the variable holds last, including one from a re-query.
                cursor?.close()
            }
        }

        /**
         * An unknown MIME type also makes isVideo false, so anything not known as video is looked
         * up among images.
         */
        private fun getMediaContentUri(context: Context, uri: Uri): Uri {
            return if (isVideo(context, uri)) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
        }

        /**
         * A null Uri, or one the resolver has no type for, gives null.
         */
        private fun getMimeType(context: Context, uri: Uri?): String? {
            return uri?.let {
                return context.contentResolver.getType(it)
            } ?: run {
                return null
            }
        }
    }
}
