/*
 * Fills the base adapter's three hooks from SmartViewInfo: the name, availableCount as the count,
 * and SmartViewRepo's favorite check. Layout, recycling and clicks stay in FavoriteListAdapter.
 */
package smartviewlist

import android.content.Context
import com.melvetro.socialweb.mobile.common.IInteractionHandler
import com.melvetro.socialweb.repo.SmartViewRepo
import com.melvetro.socialweb.serialization.mobile.smartview.SmartViewInfo
import favoritelist.FavoriteListAdapter

/**
 * Smart view rows with their available count.
 */
class SmartViewListAdapter(context: Context?, smartViews: List<SmartViewInfo>?, handler: IInteractionHandler)
    : FavoriteListAdapter<SmartViewInfo>(context, smartViews, handler) {

    override fun getName(item: SmartViewInfo): String? = item.name

    /**
     * A null availableCount shows as an empty count.
     */
    override fun getCount(item: SmartViewInfo): Long? = item.availableCount

    override fun isFavorite(item: SmartViewInfo): Boolean = SmartViewRepo.isFavorite(item)
}
