package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast

import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.action.RetweetActivity
import com.melvetro.socialweb.reach.AssetSource
import com.melvetro.socialweb.reach.AssetSourceAdapter

class ConversationLauncher {
  companion object {

    /**
     * Handles a tap in the asset source dialog. Camera or gallery starts an activity for result.
     * The dialog is dismissed in every case.
     */
    private fun onAssetSourceClicked(
        context: Context, dialog: AlertDialog, parent: AdapterView<*>, view: View,
        position: Int, id: Long
    ) {
      val item = parent.adapter.getItem(position)
      var intent: Intent? = null
      // Adapter items must be AssetSource, or this cast throws.
      when (item as AssetSource) {
        // Any other source leaves intent null, which leads to the permission toast below.
        AssetSource.CAMERA_PHOTO -> intent = ImagePicker.createCameraIntent(context)
        AssetSource.GALLERY -> intent = ImagePicker.createPickIntent()
        else -> {
        }
      }

      // The context must be an Activity. 9001 is the request code to match in onActivityResult.
      if (intent != null)
        (context as Activity).startActivityForResult(intent, 9001)
      else
        Toast.makeText(context, context.getString(R.string.camera_permission_rationale_text),
            Toast.LENGTH_SHORT).show()

      dialog.dismiss()
    }

    /**
     * Copies at most one identifier from the launching intent, in this priority order:
     * conversation id, dashboard id, scheduled post uuid, post instance id, then the
     * scheduledPostUuid query parameter of the intent's data URI. Nothing is copied when the
     * launching intent has no extras.
     */
    fun prepareIntent(activity: Activity, intent: Intent) {
      val extras = activity.intent.extras
      val data = activity.intent.data

      // Preserve the extras we're interested in from the module that launched us
      if (extras != null) {
        if (!StringUtils2.isNullOrEmpty(extras.getString("CONVERSATION_ID")))
          intent.putExtra("CONVERSATION_ID",
              extras.getString("CONVERSATION_ID"))
        else if (!StringUtils2.isNullOrEmpty(extras.getString("dashboardId")))
          intent.putExtra("dashboardId",
              extras.getString("dashboardId"))
        else if (!StringUtils2.isNullOrEmpty(extras.getString("scheduledPostUuid")))
          // Written under schedPostId, not the key it was read from.
          intent.putExtra("schedPostId",
              extras.getString("scheduledPostUuid"))
        else if (!StringUtils2.isNullOrEmpty(extras.getString("instanceId")))
          intent.putExtra("instanceId", extras.getString("instanceId"))
        else if (data != null) {
          // Reached only when extras exist but hold none of the four ids. A URI without the
          // parameter yields a null value.
          val sanitizer = UrlQuerySanitizer(activity.intent.data.toString())
          intent.putExtra("schedPostId",
              sanitizer.getValue("scheduledPostUuid"))
        }
      }
    }

    fun openUrl(context: Context, url: String?) {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
      // Throws ActivityNotFoundException when no app can handle the view intent.
      context.startActivity(intent)
    }

    fun startRetweet(
        context: Context,
        conversationId: Long?,
        documentId: Long?,
        tokenId: Long?,
        csActionId: Int?,
        tlAttachmentUrl: String?,
        tokenStringIds: ArrayList<String>
    ) {

      val intent = Intent(context, RetweetActivity::class.java)
      intent.putExtra("CONVERSATION_ID", conversationId)
      intent.putExtra("DOCUMENT_ID", documentId)
      intent.putExtra("TOKEN_ID", tokenId)
      intent.putExtra("PROVIDER_ACTION_ID", csActionId)
      intent.putExtra("DOCUMENT_ATTACHMENT_URL", tlAttachmentUrl)
      intent.putStringArrayListExtra("TOKEN_IDS_LIST", tokenStringIds)
      context.startActivity(intent)
    }

    /**
     *  Will create and show an asset source selection dialog offering gallery and camera
     */
    fun launchImagePicker(context: Context) {
      val builder = AlertDialog.Builder(context)
      val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater

      // A null parent means the root view's layout params are ignored. The dialog supplies the
      // window.
      val dialogView = inflater.inflate(R.layout.asset_source_selector_layout, null)
      val listView = dialogView.findViewById(R.id.asset_source_list_view) as ListView
      builder.setView(dialogView)
      builder.setTitle(context.getString(R.string.select_title))
      // Created before the listener is set so the click handler can dismiss this dialog.
      val dialog = builder.create()

      //Add to sources list for view adapter
      val sources = ArrayList<AssetSource>()
      // List order sets display order: gallery first, then camera.
      sources.add(AssetSource.GALLERY)
      sources.add(AssetSource.CAMERA_PHOTO)

      val adapter = AssetSourceAdapter(context, R.layout.asset_source_dialog_textview_layout,
          null, sources, true)
      listView.adapter = adapter
      listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        onAssetSourceClicked(
          context, dialog, parent, view, position, id
        )
      }
      dialog.show()
    }
  }
}
