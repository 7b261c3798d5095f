/*
 * Sends the user back to SplashScreenActivity, either every time or only when the CacheManager
 * reports that no load has been requested.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.util.Log
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.session.SplashScreenActivity

class SplashRedirector {

    companion object {

        /**
         * Starts the activity from the given context with a plain explicit intent and no extra
         * flags.
         */
        fun redirect(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    SplashScreenActivity::class.java
                )
            )
        }

        /**
         * Returns whether a redirect was started. That is true exactly when isLoadRequested is
         * false, and then the splash screen is launched before returning.
         */
        fun redirectIfNeeded(cacheManager: CacheManager, context: Context): Boolean {
            var restartTriggered = false
            // Restart in order for cache manager to reinitiate
            if (!cacheManager.isLoadRequested) {
                Log.d("LSW", "Cache reinit required. Invoking SplashScreenActivity ....")
                restartTriggered = true
                redirect(context)
            }

            return restartTriggered
        }


    }
}
