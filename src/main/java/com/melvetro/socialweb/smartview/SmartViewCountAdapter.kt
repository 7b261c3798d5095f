/*
 * Fills a list with one row per queue of a smart view, its name beside its count, reusing the rows
 * the list recycles. A tap records a "selected category" event when a tracker was given, then
 * starts SmartViewQueueActivity with the queue's id and type as extras. The context is declared
 * nullable but must not be null, because the constructor asserts it.
 */
package com.melvetro.socialweb.smartview

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.ItemTextPlusCount

/**
 * The queues of one smart view with their counts. A tap opens that queue in SmartViewQueueActivity.
 */
class SmartViewCountAdapter(
    context: Context?,
    counts: List<ItemTextPlusCount>,
    private val eventTracker: AnalyticsTracker?
) : ArrayAdapter<ItemTextPlusCount>(context!!, 0, counts) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.smart_view_count_list_item, parent, false)

        view.findViewById<TextView>(R.id.smartViewCountText).text = item.text
        // A null count shows as an empty field rather than the word null.
        view.findViewById<TextView>(R.id.smartViewCountValue).text = item.count?.toString() ?: ""
        // The listener is set again on every bind, so a recycled row opens the queue it now shows.
        view.setOnClickListener { openQueue(item) }
        return view
    }

    private fun openQueue(item: ItemTextPlusCount) {
        eventTracker?.track(AnalyticsEvent2("selected category",
                mapOf("name" to AnalyticsEventData2(AnalyticsDataType.TEXT, item.text))))
        val intent = Intent(context, SmartViewQueueActivity::class.java)
        intent.putExtra("SMART_VIEW_ID", item.id)
        intent.putExtra("SMART_VIEW_QUEUE", item.queueType)
        context.startActivity(intent)
    }
}
