package author

import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.provider.Provider

/**
 * One account of an author on one provider instance.
 */
class ProviderSummary(val authorData: ProviderSpecificAuthorData, val provider: Provider?) {
    /** The account's profile page, or null. */
    fun firstUrl(): String? = authorData.profileUrl
}
