/*
 * Turns an app resource or a network address into a Bitmap through BitmapFactory. Both helpers sit
 * in a companion object, so callers need no instance.
 */
package app.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class BitmapLoader {
    companion object {
        fun decodeResource(resources: Resources?, resId: Int): Bitmap? {
            return BitmapFactory.decodeResource(resources, resId)

        }

        /**
         * Downloads a bitmap from network.
         */
        fun loadFromUrl(url: String?): Bitmap? {
            try {
                // The connection is only used for reading. The body is streamed straight into the
                // decoder, with no status code check first.
                val connection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.getInputStream()

                // decodeStream returns null when the bytes are not a decodable image. So a null
                // result can come from unreadable data as well as from a caught IOException.
                return BitmapFactory.decodeStream(input)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return null
        }
    }
}
