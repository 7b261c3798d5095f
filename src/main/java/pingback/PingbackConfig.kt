package pingback

import android.content.Context
import android.content.SharedPreferences
import com.giphy.sdk.analytics.batching.PingbackCollector
import java.security.NoSuchAlgorithmException

/**
 * Utility class which holds the pingback config
 */
internal object PingbackConfig {

    /**
     * Reading this or pingbackCollector before init throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPreferences
    var initialized = false
    var headers: HashMap<String, String> = HashMap()
    lateinit var pingbackCollector: PingbackCollector

    /**
     * Initialise the shared preferences and the static pingback collector instance
     */
    @Throws(NoSuchAlgorithmException::class)
    fun init(context: Context, apiKey: String, isSandbox: Boolean) {
        sharedPref = context.getSharedPreferences("ACCOUNT_PREFS", Context.MODE_PRIVATE)
        val pingbackContext: Context = context.applicationContext
        // Each init call builds a new collector and reopens the preferences, replacing the earlier
        // instances.
        pingbackCollector = PingbackCollector(apiKey, true, isSandbox = isSandbox)
    }
}
