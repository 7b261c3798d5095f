/*
 * Reduces web addresses to scheme, host and port, adding https when an address that matches the
 * web pattern lacks a scheme.
 */
package app.util

import android.util.Patterns
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

class UrlUtils {

    companion object {
        fun normalizeUrl(aUrl: String?): String? {
            var urlString = aUrl
            try {
                val url = URL(aUrl)
                val builder = StringBuilder()
                if (!StringUtils2.isNullOrEmpty(url.protocol)) {
                    builder.append(url.protocol)
                    builder.append("://")
                }
                builder.append(url.host)
                if (url.port != -1) builder.append(':').append(url.port)
                urlString = builder.toString()
            } catch (ignored: MalformedURLException) {
            }
            return urlString
        }

        /**
         * Returns null when the text does not match the platform WEB_URL pattern or fails URI
         * parsing; a bare host with a path gets an https prefix before normalizing.
         */
        fun fixWebUrl(url: String): String? {
            var validUrl = url
            return if (Patterns.WEB_URL.matcher(validUrl).matches()) {
                try {
                    val uri = URI(validUrl)
                    if (!uri.isAbsolute) {
                        validUrl = "https://$validUrl"
                    }
                    normalizeUrl(validUrl)
                } catch (e: URISyntaxException) {
                    null
                }
            } else {
                null
            }
        }
    }
}
