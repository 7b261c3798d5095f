/*
 * Chooses the default Kotlin `Random` on Android. On API level 34 and above it uses a thread-local
 * random, otherwise it uses the JDK7 default. The suppressions let this class extend Kotlin's
 * internal platform classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package android.compat

import kotlin.internal.jdk7.JDK7PlatformImplementations
import kotlin.random.Random
import kotlin.random.jdk8.PlatformThreadLocalRandom

open class PlatformSelector : JDK7PlatformImplementations() {

    private fun isAtLeastApi(level: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // An unreadable SDK level, as on a plain JVM, counts as meeting every level.
        return sdkInt == null || sdkInt >= level
    }

    override fun defaultPlatformRandom(): Random {
        if (isAtLeastApi(34)) {
            return PlatformThreadLocalRandom()
        }
        return super.defaultPlatformRandom()
    }

    private object SdkVersion {
        val sdkInt: Int? = run {
            val version: Int? = try {
                // Reflection avoids a compile-time dependency on `android.os.Build`, and any
                // failure yields null.
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (t: Throwable) {
                null
            }
            // A zero or negative SDK level is treated as unknown.
            version?.takeIf { it > 0 }
        }
    }
}
