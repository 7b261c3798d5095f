/*
 * Keeps a lookup from lowercase label to provider type and tells whether a provider matches any
 * listed type.
 */
package com.melvetro.socialweb.common

import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import java.util.HashMap

enum class ProviderType2(private val label: String) {
    INSTAGRAM("instagram"),
    LIA("lia"),
    LITHIUM("lithium"),
    YOUTUBE("youtube"),
    LINKEDIN("linkedin");

    companion object {
        /**
         * Filled in the companion's init block, keyed by each constant's label.
         */
        val typesByName: MutableMap<String, ProviderType2> = HashMap()

        init {
            typesByName[INSTAGRAM.label] = INSTAGRAM
            typesByName[LIA.label] = LIA
            typesByName[LITHIUM.label] = LITHIUM
            typesByName[YOUTUBE.label] = YOUTUBE
            typesByName[LINKEDIN.label] = LINKEDIN
        }

        fun isImageAttachUnsupported(provider: Provider): Boolean {
            val providerCode: String = provider.providerInstance
            // True if the lowercased instance code matches a label, or if the provider type's name
            // matches one as is; for example an instance "YouTube" matches through "youtube",
            // while the type name is compared with no lowercasing.
            return (typesByName[providerCode.lowercase()] != null) || (typesByName.get(provider.providerType.name) != null)
        }
    }
}
