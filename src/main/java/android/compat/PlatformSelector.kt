package android.compat

import compat.base.CompatSelectorBase
import compat.handler.CompatHandler
import compat.modern.ModernCompatHandler

open class PlatformSelector : CompatSelectorBase() {

    /**
     * An unknown SDK level counts as new enough. Off Android, where Build cannot be loaded, this
     * picks the modern handler.
     */
    private fun isAtLeastApi(level: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null || sdkInt >= level
    }

    override fun defaultHandler(): CompatHandler {
        if (isAtLeastApi(24)) {
            return ModernCompatHandler()
        }
        return super.defaultHandler()
    }

    private object SdkVersion {
        /**
         * Read by reflection so that a missing class yields null instead of an error. A value of 0
         * or below is also treated as unknown.
         */
        val sdkInt: Int? = run {
            val version: Int? = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (t: Throwable) {
                null
            }
            version?.takeIf { it > 0 }
        }
    }
}
