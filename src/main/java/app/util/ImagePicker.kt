/*
 * Builds camera, gallery and video capture intents, turns their results into a URI, and loads the
 * chosen media as a bitmap sized for display. For images, getImageFromResult picks either the
 * returned data URI or the shared cache file camera-picked.jpg. cacheSelectedImage then decodes it
 * with progressively smaller sample sizes and rotates it by EXIF or MediaStore orientation. Tall
 * images are padded and wide ones scaled when their width-to-height ratio falls outside 0.8 to
 * 1.91. The camera file is shared state: createCameraIntent hands it to the camera, later calls
 * recognise camera results by finding its path inside the URI string, and isValidMedia enforces
 * size limits on it and on other media.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ExifInterface.ORIENTATION_NORMAL
import android.media.ExifInterface.ORIENTATION_ROTATE_180
import android.media.ExifInterface.ORIENTATION_ROTATE_270
import android.media.ExifInterface.ORIENTATION_ROTATE_90
import android.media.ExifInterface.TAG_ORIENTATION
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import androidx.core.content.FileProvider
import com.melvetro.socialweb.common.MediaType2
import com.melvetro.socialweb.reach.AssetManagerActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ImagePicker {

    companion object {

        /**
         * Exposed as a static getter for Java callers; it reads targetWidth, the width loadResized
         * tries to reach and the width wide images are scaled to.
         */
        val maxWidth: Int @JvmStatic get() = targetWidth

        /**
         * Not reassigned anywhere in this class, so maxWidth stays 300.
         */
        private var targetWidth = 300

        /**
         * Images are decoded from the path through loadResized, so they get sampling and ratio
         * handling but no rotation; videos use the platform mini thumbnail; any other type yields
         * null.
         */
        fun getThumbnailBitmap(context: Context, filePath: String, mediaType: MediaType2): Bitmap? {
            return when (mediaType) {
                MediaType2.IMAGE -> {
                    val file = File(filePath)
                    val fileUri = Uri.fromFile(file)
                    loadResized(context, fileUri)
                }
                MediaType2.VIDEO -> ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND)
                else -> null
            }
        }

        /**
         * Returns a display bitmap for an image, a thumbnail for a video, or null for other media.
         * For camera results the rotated image is also written back over the source file as JPEG
         * at quality 100, so later reads of that file see upright pixels.
         */
        fun cacheSelectedImage(context: Context, selectedImage: Uri, intent: Intent?): Bitmap? {

            return if (MediaPathResolver.isImage(context, selectedImage)) {
                // Only written when the EXIF path is taken; selectedImage must have a path here.
                val file = File(selectedImage.path!!)
                // Stays true when the intent or its data is null, which getImageFromResult also
                // treats as a camera result.
                var useExifForRotation = true
                intent?.let {
                    intent.data?.let { data ->
                        val intentData = data.toString()
                        val fileURI = getCameraFile(context).toString()
                        // When the returned data does not point at the camera file, it is treated as a
                        // picked image, so rotation comes from the MediaStore rather than EXIF.
                        if (!intentData.contains(fileURI))  {
                            useExifForRotation = false
                        }
                    }
                }
                // Rotation is read from the source before the file is overwritten below, since the
                // re-encoded JPEG would no longer carry the original orientation tag.
                val bitmap = rotateBitmap(loadResized(context, selectedImage), getRotation(context, selectedImage, isCamera = useExifForRotation))
                if (useExifForRotation) {
                    var outputStream: FileOutputStream? = null
                    try {
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        outputStream = FileOutputStream(file)
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            if (outputStream != null) {
                                outputStream.flush()
                                outputStream.close()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                }
                return bitmap
            } else if (MediaPathResolver.isVideo(context, selectedImage)) {

                // Thumbnail creation needs a filesystem path, so a null result from resolvePath
                // gives a null thumbnail.
                val filePath = MediaPathResolver.resolvePath(context, selectedImage)
                if (filePath != null) {
                    return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND)
                }

                return null

            } else {
                null
            }
        }


        /**
         * Decodes with sample sizes 5, 3, 2, then 1, stopping at the first result at least
         * maxWidth wide or after all four. For a 1000-pixel-wide image, sample 5 gives at most 250
         * pixels, so sample 3 is tried and yields at least 333, ending the loop. A result whose
         * width-to-height ratio lies outside 0.8 to 1.91 then goes through scaleBitmap.
         */
        private fun loadResized(context: Context, uri: Uri): Bitmap {
            val resizes = intArrayOf(5, 3, 2, 1)
            var i = 0
            var bigWidth: Bitmap
            do {
                bigWidth = decodeSampled(context, uri, resizes[i])!!
                Log.d("ImagePicker", "resizer: new bitmap width = " + bigWidth.width)
                i++
            } while (bigWidth.width < maxWidth && i < 4)

            val imageAspectRatio = bigWidth.width.toFloat() / bigWidth.height

            return if (imageAspectRatio in minAspectRatio..maxAspectRatio) bigWidth else scaleBitmap(bigWidth)
        }

        private val maxAspectRatio
            get() = 1.91f

        private val minAspectRatio
            get() = 0.8f

        // Rotates the bitmap and brings it back into the allowed aspect ratio range if needed
        private fun rotateBitmap(bitmap: Bitmap?, rotation: Int): Bitmap? {
            // Zero rotation returns the input untouched. Otherwise the ratio is checked again
            // because 90 or 270 degrees swaps width and height: a 1.5 image becomes about 0.67 and
            // is padded by scaleBitmap.
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                val rotated = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)!!
                val imageAspectRatio = rotated.width.toFloat() / rotated.height
                return if (imageAspectRatio in minAspectRatio..maxAspectRatio) rotated else scaleBitmap(rotated)
            }
            return bitmap
        }

        /**
         * Handles the three shapes differently: wide images are scaled down to maxWidth, tall ones
         * are padded sideways, and square ones are resized to maxWidth on both sides.
         */
        private fun scaleBitmap(src: Bitmap?): Bitmap {
            val width = src!!.width
            val height = src.height
            var newWidth = width
            var newHeight = height

            Log.v("Pictures", "Width and height are $width--$height")

            // Fits the width to maxWidth keeping proportions: 1000x400 gives a divisor of about
            // 3.33 and a 300x120 result.
            if (width > height) {
                val widthToHeightRatio = width.toFloat() / maxWidth.toFloat()
                newWidth = maxWidth
                newHeight = (height / widthToHeightRatio).toInt()

            } else if (height > width) {
                // Instead of scaling, centres the image on a transparent canvas of the same height
                // whose width is 0.8 times that height; the smallest float step is added so float
                // error does not truncate the width one pixel short. A 400x1000 image becomes
                // 800x1000 with the source drawn 200 pixels from the left.
                val bitmap = Bitmap.createBitmap((src.height * (Math.ulp(1.0F) + minAspectRatio)).toInt(), src.height, src.config)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT)
                val extraHeight = (bitmap.height - src.height).toFloat() / 2f
                val extraWidth = (bitmap.width - src.width).toFloat() / 2f
                canvas.drawBitmap(src, extraWidth, extraHeight, null)
                return bitmap
            } else {
                // Square input becomes maxWidth by maxWidth.
                newHeight = maxWidth
                newWidth = maxWidth
            }
            Log.v("Pictures", "after scaling Width and height are $newWidth--$newHeight")
            return Bitmap.createScaledBitmap(src, newWidth, newHeight, true)
        }

        /**
         * Any activity that handles picking image content can answer this.
         */
        fun createPickIntent(): Intent {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            return intent
        }

        /**
         * Opens the URI read-only through the content resolver so file and content URIs decode the
         * same way, and use closes the descriptor after decoding. inSampleSize shrinks each
         * dimension by about that factor; the decoder may round it down to a power of two.
         */
        private fun decodeSampled(context: Context, uri: Uri, inSampleSize: Int): Bitmap? {
            val options = BitmapFactory.Options()
            options.inSampleSize = inSampleSize

            //grab asset desc
            var desc: AssetFileDescriptor? = null
            try {
                desc = context.contentResolver.openAssetFileDescriptor(uri, "r")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            val out = desc!!.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options) }
            Log.d("ImagePicker", "" + options.inSampleSize + " sample method bitmap ... " + out.width + " " + out.height)
            return out
        }

        /**
         * Fixed cache file used by createCameraIntent, getImageFromResult, cacheSelectedImage and
         * isValidMedia, so each capture overwrites the previous one.
         */
        private fun getCameraFile(context: Context): File? {
            return getOrCreateFile(context, "camera-picked.jpg")
        }

        /**
         * Returns null only when the cache directory is missing and cannot be created; a failed
         * createNewFile is logged and the File is still returned.
         */
        private fun getOrCreateFile(context: Context, name: String): File? {
            val cacheDir = MediaStorage.getCacheDirectory(context)
            if (!cacheDir.exists() && !cacheDir.mkdirs()) return null
            val file = File(cacheDir.absolutePath, name)
            if (!file.exists())
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            return file
        }

        /**
         * The camera writes into the cached camera file through a FileProvider URI whose authority
         * is the package name plus .provider, which has to match the app's declared provider; the
         * read grant applies to that URI.
         */
        fun createCameraIntent(context: Context): Intent? {
            val AUTHORITY = context.applicationContext.packageName + ".provider"
            val imagePath = getCameraFile(context)
            val photoUri = FileProvider.getUriForFile(context, AUTHORITY, imagePath!!) ?: return null
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra("return-data", true)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            intent.addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            return intent
        }

        private fun getRotation(context: Context, imageUri: Uri, isCamera: Boolean): Int {
            // Camera files are local paths read through EXIF; picked content URIs are looked up in
            // the MediaStore.
            val rotation = if (isCamera) getExifRotation(imageUri) else getRotationFromMediaStore(context, imageUri)
            Log.d("ImagePicker", "Image rotation: $rotation")
            return rotation
        }

        /**
         * Reads the tag from the local file at the URI's path. Mirrored and transposed
         * orientations fall to 0, as does any read error.
         */
        private fun getExifRotation(imageUri: Uri): Int {
            try {
                val exif = ExifInterface(imageUri.path!!)
                val orientation = exif.getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL)
                return when (orientation) {
                    ORIENTATION_ROTATE_90 -> 90
                    ORIENTATION_ROTATE_180 -> 180
                    ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

        /**
         * Get the rotation of an image from the MediaStore.
         *
         * @param context The current app context.
         * @param imageUri The uri of the image added to the MediaStore.
         * @return The rotation of the image.
         */
        fun getRotationFromMediaStore(context: Context, imageUri: Uri?): Int {
            // Uses the first row's ORIENTATION value in degrees; a null cursor, no row or any
            // exception gives 0, and the cursor is closed on every path.
            val columns = arrayOf(MediaStore.Images.ImageColumns.ORIENTATION)
            var cursor: Cursor? = null
            try {
                val resolver = context.contentResolver
                cursor = resolver.query(imageUri!!, columns, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val orientationColumnIndex = cursor.getColumnIndex(columns[0])
                    return cursor.getInt(orientationColumnIndex)
                }
            } catch (e: Exception) {
                return 0
            } finally {
                cursor?.close()
            }

            return 0
        }

        /**
         * Returns null unless resultCode is RESULT_OK. A returned data URI is used unless it is
         * missing or contains the camera file path, in which case the camera file is returned as a
         * file URI.
         */
        fun getImageFromResult(context: Context, resultCode: Int, imageReturnedIntent: Intent?): Uri? {
            var selectedImage: Uri? = null
            val cameraFile = getCameraFile(context)
            Log.d("ImagePicker", "getImageFromResult, resultCode: $resultCode")
            if (resultCode == Activity.RESULT_OK) {
                selectedImage = if (imageReturnedIntent != null && imageReturnedIntent.data != null && !imageReturnedIntent.data.toString().contains(cameraFile.toString())) {
                    imageReturnedIntent.data
                } else {
                    Uri.fromFile(cameraFile)
                }
                Log.d("ImagePicker", "selectedImage: $selectedImage")
            }
            return selectedImage
        }

        /**
         * Limits recording to 60 seconds and MAX_VIDEO_SIZE bytes; quality 1 requests the
         * high-quality setting.
         */
        fun createVideoIntent(): Intent {
            val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60)
            takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, MAX_VIDEO_SIZE)
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            return takeVideoIntent
        }

        /**
         * Compares the byte size with 8 MiB for IMAGE and 512 MiB for every other type. The camera
         * file is measured directly; other URIs are sized from OpenableColumns.SIZE in the first
         * query row, and a null cursor counts as invalid.
         */
        fun isValidMedia(context: Context, uri: Uri, mediaType: MediaType2): Boolean {
            val cameraFile = getCameraFile(context)
            var length: Long
            val maxSize: Int = if (mediaType == MediaType2.IMAGE) {
                Companion.MAX_IMAGE_SIZE
            } else {
                Companion.MAX_VIDEO_SIZE
            }

            if (uri.toString().contains(cameraFile.toString())) {
                length = cameraFile!!.length()
                return length <= maxSize
            }

            val cursor = context.contentResolver.query(uri, null, null, null, null) ?: return false
            cursor.moveToFirst()
            length = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
            cursor.close()
            return length <= maxSize
        }

        /**
         * The context has to be an Activity, since the result comes back to that activity's
         * onActivityResult under request code 1005.
         */
        fun launchAssetPicker(context: Context, campaignId: String?, maxCount: Int) {
            val intent = Intent(context, AssetManagerActivity::class.java)
            intent.putExtra("campaignId", campaignId)
            intent.putExtra("maxAssetCount", maxCount)
            (context as Activity).startActivityForResult(intent, 1005)
        }


        /**
         * 512 * 1024 * 1024 = 536,870,912 bytes, also passed as the video capture size limit.
         */
        private val MAX_VIDEO_SIZE = 512 * 1024 * 1024
        /**
         * 8 * 1024 * 1024 = 8,388,608 bytes.
         */
        private val MAX_IMAGE_SIZE = 8 * 1024 * 1024
    }


}
