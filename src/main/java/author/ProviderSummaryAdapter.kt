/*
 * Fills fresh or recycled row views with each provider summary and needs a non-null context at
 * construction. A summary without a profile URL shows empty text, so a recycled row never keeps
 * its old address.
 */
package author

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.conversation.util.ProviderDisplayHelper
import com.melvetro.socialweb.R

/**
 * One row per author account: the provider's icon and the account's profile address.
 */
class ProviderSummaryAdapter(context: Context?, summaries: List<ProviderSummary>) :
    ArrayAdapter<ProviderSummary>(context!!, 0, summaries) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.author_provider_summary_item, parent, false)
        val summary = getItem(position)!!
        // The provider may be null, and it is passed to ProviderDisplayHelper as it is.
        view.findViewById<ImageView>(R.id.providerSummaryIcon)
            .setImageResource(ProviderDisplayHelper.providerIconResId(context, summary.provider))
        view.findViewById<TextView>(R.id.providerSummaryText).text = summary.firstUrl() ?: ""
        return view
    }
}
