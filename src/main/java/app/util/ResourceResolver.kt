/*
 * Maps a resource name to its value or id at run time through getIdentifier, which answers 0 when
 * no resource of that name and type exists in the app package.
 */
package app.util

import android.content.Context

/**
 * Looks resources up by name, for names built at run time.
 */
class ResourceResolver {
    companion object {
        /**
         * The string resource of that name, or null when there is none.
         */
        fun resolve(context: Context, name: String): String? {
            val id = context.resources.getIdentifier(name, "string", context.packageName)
            return if (id != 0) context.getString(id) else null
        }

        /**
         * The drawable of that name, or the fallback when there is none.
         */
        fun resolveDrawableId(context: Context, name: String, fallback: Int): Int {
            // Only the app's own package is searched, so a framework drawable name also gets the
            // fallback.
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            return if (id != 0) id else fallback
        }
    }
}
