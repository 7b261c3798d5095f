/*
 * setup binds the preference store and fills the cache, and isEnabled reads only the cached
 * EnumMap. A stored change therefore shows up only after refresh runs. The application context is
 * used, so the object keeps no activity alive.
 */
package features

import android.content.Context
import android.content.SharedPreferences
import java.util.EnumMap

/**
 * Current state of each [FeatureFlag]: its default, unless the "feature_flags" preferences hold a
 * value under the flag's name. [refresh] re-reads the preferences.
 */
object FeatureFlags {
    private var prefs: SharedPreferences? = null
    /**
     * Until the first refresh the map is empty, and isEnabled falls back to each flag's default.
     */
    private val values = EnumMap<FeatureFlag, Boolean>(FeatureFlag::class.java)

    @JvmStatic
    fun setup(context: Context, developerMode: Boolean) {
        prefs = context.applicationContext.getSharedPreferences("feature_flags", Context.MODE_PRIVATE)
        refresh()
    }

    @JvmStatic
    fun refresh() {
        for (flag in FeatureFlag.values()) {
            // Before setup prefs is null, so refresh fills in the defaults.
            values[flag] = prefs?.getBoolean(flag.name, flag.defaultValue) ?: flag.defaultValue
        }
    }

    @JvmStatic
    fun isEnabled(flag: FeatureFlag): Boolean = values[flag] ?: flag.defaultValue
}
