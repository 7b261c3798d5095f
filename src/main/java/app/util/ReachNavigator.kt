/*
 * Launches the reach screens and an asset source picker dialog by packing arguments into intent
 * extras under fixed string keys. Every method is a stateless companion function, and nothing is
 * kept between calls. Methods that cast the context to Activity need an Activity context. Those
 * started for result report back to that Activity's onActivityResult under request codes 1001 to
 * 1004, or under a code the caller passes. Selection screens receive the current picks as a
 * "dataList" string list inside a Bundle extra named "bundle".
 */
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast

import com.melvetro.socialweb.R
import com.melvetro.socialweb.reach.AssetSource
import com.melvetro.socialweb.reach.AssetSourceAdapter
import com.melvetro.socialweb.reach.CampaignFilterSelectionActivity
import com.melvetro.socialweb.reach.ContentCreationActivity
import com.melvetro.socialweb.reach.KillSwitchMessageActivity
import com.melvetro.socialweb.reach.PostStatusActivity
import com.melvetro.socialweb.reach.ReachUsersListActivity
import com.melvetro.socialweb.reach.SchedPostConfirmationActivity
import com.melvetro.socialweb.reach.SchedPostInternalNotesActivity
import com.melvetro.socialweb.reach.ScheduledPostDetailsActivity
import com.melvetro.socialweb.reach.SocialHandleSelectionActivity
import com.melvetro.socialweb.reach.models.Campaign
import com.melvetro.socialweb.tags.ScheduledPostTagsActivity


class ReachNavigator {

    companion object {

        /**
         * Only records RESULT_OK with one int extra on the current Activity. Nothing is launched
         * or finished here, so the value reaches the screen that started this Activity only after
         * this Activity finishes.
         */
        fun openHomeTab(context: Context, key: String?, value: Int) {
            val resultIntent = Intent()
            resultIntent.putExtra(key, value)
            (context as Activity).setResult(Activity.RESULT_OK, resultIntent)
        }

        /**
         * Opens the confirmation screen without asking for a result; openPublishPromptForResult
         * opens the same screen when the caller needs a result back.
         */
        fun startSchedPostConfirmation(context: Context, schedPostId: String?) {
            val detailsIntent = Intent(context, SchedPostConfirmationActivity::class.java)
            detailsIntent.putExtra("schedPostId", schedPostId)
            context.startActivity(detailsIntent)
        }

        fun startScheduledPostDetails(context: Context, schedPostId: String?, postNow: Boolean) {
            val intent = Intent(context, ScheduledPostDetailsActivity::class.java)
            intent.putExtra("schedPostId", schedPostId)
            intent.putExtra("post_now", postNow)
            context.startActivity(intent)
        }

        /**
         * Passes an empty string rather than null as the temporary post id, so the tempSchedPostId
         * extra is always set when entering from here.
         */
        fun openCampaignPicker(context: Context, campaignUuids: Set<String>?, fromContentCreation: Boolean) {
            startCampaignFilterSelectionForPost(context, campaignUuids, fromContentCreation, "")
        }

        fun startCampaignFilterSelectionForPost(context: Context, campaignUuids: Set<String>?, fromContentCreation: Boolean, tempSchedPostId: String?) {
            // Null names are dropped before the list goes into the bundle.
            val campaignNames = CollectionUtils.orEmpty(campaignUuids)!!.filterNotNull()
            // putStringArrayList takes an ArrayList, so the filtered values are copied into one;
            // for a set such as {"a", "b"} the list follows the set's iteration order.
            val strArray = ArrayList(campaignNames.toList())
            val intent = Intent(context, CampaignFilterSelectionActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList("dataList", strArray)
            intent.putExtra("fromContentCreation", fromContentCreation)
            intent.putExtra("bundle", bundle)
            // The picker is started for result with request code 1003, so the calling Activity has
            // to match that code to read the chosen campaigns.
            intent.putExtra("tempSchedPostId", tempSchedPostId)
            (context as Activity).startActivityForResult(intent, 1003)
        }

        /**
         * This screen takes the id under the key "scheduledPostId", not the "schedPostId" key the
         * other screens here use.
         */
        fun openContentCreation(context: Context, scheduledPostId: String?) {
            val intent = Intent(context, ContentCreationActivity::class.java)
            intent.putExtra("scheduledPostId", scheduledPostId)
            context.startActivity(intent)
        }

        fun openInternalNote(context: Context, schedPostId: String?) {
            val intent = Intent(context, SchedPostInternalNotesActivity::class.java)
            intent.putExtra("schedPostId", schedPostId)
            context.startActivity(intent)
        }

        fun showPublishingDisabled(context: Context) {
            val intent = Intent(context, KillSwitchMessageActivity::class.java)
            context.startActivity(intent)
        }

        fun openPostStatus(context: Context, schedPostId: String?) {
            startPostStatusWithCampaign(context, schedPostId, null)
        }

        fun startPostStatusWithCampaign(context: Context, schedPostId: String?, campaignToOpen: String?) {
            val intent = Intent(context, PostStatusActivity::class.java)
            // Blank values are left out rather than sent empty: with schedPostId "" and
            // campaignToOpen "c1", only the campaignId extra is put.
            if (!StringUtils2.isNullOrEmpty(schedPostId)) {
                intent.putExtra("schedPostId", schedPostId)
            }
            if (!StringUtils2.isNullOrEmpty(campaignToOpen)) {
                intent.putExtra("campaignId", campaignToOpen)
            }
            context.startActivity(intent)
        }

        fun startReachUsersList(context: Context, campaign: Campaign?) {
            val intent = Intent(context, ReachUsersListActivity::class.java)
            // The campaign id is sent only for a campaign with a non-empty uuid; either way the
            // list opens for result under request code 1002.
            if (campaign != null && !StringUtils2.isNullOrEmpty(campaign.uuid)) {
                intent.putExtra("selected_campaign_id", campaign.uuid)
            }
            (context as Activity).startActivityForResult(intent, 1002)
        }

        /**
         * Same screen and extra as startSchedPostConfirmation, but started for result under the
         * caller's request code, which needs an Activity context.
         */
        fun openPublishPromptForResult(context: Context, schedPostId: String?, requestCode: Int) {
            val detailsIntent = Intent(context, SchedPostConfirmationActivity::class.java)
            detailsIntent.putExtra("schedPostId", schedPostId)
            (context as Activity).startActivityForResult(detailsIntent, requestCode)
        }

        /**
         * Unlike openSocialHandlePicker, this also marks the launch as coming from content
         * creation and passes the campaign id. Both share request code 1004, so the result handler
         * cannot tell them apart by code.
         */
        fun startSocialHandleSelection(context: Context, campaignId: String?, selectHandleIds: Set<String>?) {
            val networkNames = CollectionUtils.orEmpty(selectHandleIds)!!.filterNotNull()
            val intent = Intent(context, SocialHandleSelectionActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList("dataList", ArrayList(networkNames.toList()))
            intent.putExtra("bundle", bundle)
            intent.putExtra("fromContentCreation", true)
            intent.putExtra("campaignId", campaignId)
            (context as Activity).startActivityForResult(intent, 1004)
        }

        /**
         * Opens the handle picker with only the current selection, copied without nulls; no
         * fromContentCreation or campaignId extras are set.
         */
        fun openSocialHandlePicker(context: Context, selectHandleIds: Set<String>?) {
            val networkNames = mutableListOf<String>()
            for (handleName in CollectionUtils.orEmpty(selectHandleIds)) {
                if (handleName != null) {
                    networkNames.add(handleName)
                }
            }
            val strArray = ArrayList(networkNames)
            val intent = Intent(context, SocialHandleSelectionActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList("dataList", strArray)
            intent.putExtra("bundle", bundle)
            (context as Activity).startActivityForResult(intent, 1004)
        }

        fun openTags(context: Context, schedPostId: String?) {
            val intent = Intent(context, ScheduledPostTagsActivity::class.java)
            intent.putExtra("schedPostId", schedPostId)
            context.startActivity(intent)
        }

        /**
         * Shows a dialog of asset sources and routes the choice. Camera and gallery launch an
         * intent for result under request code 1001, while the asset library hands off to
         * ImagePicker with the asset key and media type. Every choice dismisses the dialog.
         */
        fun showAssetSourceDialog(context: Context, assetKey: String?, uploadAllowed: Boolean, mediaType: Int) {
            val alertDialog = AlertDialog.Builder(context)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.asset_source_selector_layout, null)
            val listView = view.findViewById<View>(R.id.asset_source_list_view) as ListView
            alertDialog.setView(view)
            alertDialog.setTitle(context.getString(R.string.select_title))
            // The dialog is created before the list is filled so the click listener below can
            // capture it and dismiss it.
            val dialog = alertDialog.create()
            val assetSourceList = ArrayList<AssetSource>()
            val allowedAssetSources: Array<String>
            // With upload allowed, four sources are offered with the asset_pick_options labels;
            // otherwise only the asset library is offered, with the asset_pick_options_no_upload
            // labels.
            if (uploadAllowed) {
                assetSourceList.add(AssetSource.GALLERY)
                assetSourceList.add(AssetSource.CAMERA_PHOTO)
                assetSourceList.add(AssetSource.CAMERA_VIDEO)
                assetSourceList.add(AssetSource.ASSET_LIBRARY)
                allowedAssetSources = context.resources.getStringArray(R.array.asset_pick_options)
            } else {
                assetSourceList.add(AssetSource.ASSET_LIBRARY)
                allowedAssetSources = context.resources.getStringArray(R.array.asset_pick_options_no_upload)
            }
            val assetSourceAdapter = AssetSourceAdapter(
                    context,
                    R.layout.asset_source_dialog_textview_layout,
                    allowedAssetSources,
                    assetSourceList,
                    uploadAllowed
            )

            listView.adapter = assetSourceAdapter
            listView.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                val assetSource = parent.adapter.getItem(position) as AssetSource
                val pendingIntent = when (assetSource) {
                    AssetSource.GALLERY -> ImagePicker.createPickIntent()
                    AssetSource.CAMERA_PHOTO -> ImagePicker.createCameraIntent(context)
                    AssetSource.CAMERA_VIDEO -> ImagePicker.createVideoIntent()
                    // The asset library branch launches its own flow and returns early, skipping
                    // the request code 1001 launch below, so it dismisses the dialog itself first.
                    AssetSource.ASSET_LIBRARY -> {
                        ImagePicker.launchAssetPicker(context, assetKey, mediaType)
                        dialog.dismiss()
                        return@OnItemClickListener
                    }
                }
                // When ImagePicker returns no intent, the user sees a toast and nothing is
                // launched; the dialog is still dismissed.
                if (pendingIntent != null) {
                    (context as Activity).startActivityForResult(pendingIntent, 1001)
                } else {
                    Toast.makeText(context, "Couldn't take a picture. Please make sure you have permissions to add file on the device", Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
            dialog.show()
        }

    }
}
