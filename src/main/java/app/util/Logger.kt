/*
 * Static wrappers over android.util.Log that Java can call without INSTANCE. log and i both write
 * at info level, debug is the same as d, and warn is the same as w.
 */
package app.util

import android.util.Log

/**
 * App log: each call writes one line to logcat under the given tag.
 */
object Logger {
    @JvmStatic fun log(tag: String, message: String?) { Log.i(tag, message) }
    @JvmStatic fun d(tag: String, message: String?) { Log.d(tag, message) }
    @JvmStatic fun i(tag: String, message: String?) { Log.i(tag, message) }
    @JvmStatic fun w(tag: String, message: String?) { Log.w(tag, message) }
    @JvmStatic fun debug(tag: String, message: String?) { Log.d(tag, message) }
    @JvmStatic fun warn(tag: String, message: String?) { Log.w(tag, message) }
    @JvmStatic fun error(tag: String, message: String?) { Log.e(tag, message) }
}
