/*
 * Binds one message from a conversation thread into a recycled list row. Everything happens in
 * bindItem: it injects the repositories, looks up the message's provider and works out the
 * deleted, hidden, private and GDPR flags. It then calls the bind methods in a fixed order, and
 * each one reads those flags to choose what to show. The shared companion functions handle clicks:
 * opening the message URL, the author's profile, the overflow menu, the image preview and the
 * recipient list. Subclasses can change the text color, the date and avatar view ids, the
 * background and the drilldown section.
 */
package app.message.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import app.util.CollectionUtils
import app.conversation.util.ConversationHelper
import app.conversation.util.ProviderDisplayHelper
import com.squareup.picasso.Callback
import app.util.DateUtils
import app.util.DeletedMessageStyler
import app.util.ImageLimits
import app.util.StringUtils2
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.author.AuthorActivity
import com.melvetro.socialweb.conversation.overflowmenu.ConversationOverflowMenuFragment
import com.melvetro.socialweb.conversation.overflowmenu.MessageOverflowMenuFragment
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.mobile.common.CircleImageView
import com.melvetro.socialweb.repo.AuthorRepo
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Author
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.thirdparty.ResizeTransformation
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * This represents a child message item in the drilldown view
 */
open class DrilldownMessageView constructor(protected val parentId: Long,
                                            final override val message: Message?,
                                            headerShown: Boolean,
                                            compact: Boolean,
                                            var isSelected: Boolean = false
) : ListItem() {

    /**
     * The injected fields stay null until bindItem runs the app component's injection, so nothing
     * here may use them before the first bind.
     */
    @JvmField @Inject var authorRepo: AuthorRepo? = null
    @JvmField @Inject var providerRepo: ProviderRepository? = null
    @JvmField @Inject var picasso: Picasso? = null
    @set:Inject open var userRepo: UserRepo? = null
    @set:Inject open var permissionRepo: TagRepo? = null
    @JvmField @Inject var mapper: ObjectMapper? = null

    /**
     * Found in bindItem from the message's network and network instance. Media, title, content and
     * the overflow menu dereference it with !!, so a message whose provider can't be found throws
     * during binding.
     */
    protected var provider: Provider? = null
        private set
    /**
     * True when the content should be masked for this viewer. Author color, title, media and
     * content all read it.
     */
    private var hiddenForViewer = false
    private var gdprMarked = false
    protected var isSourceDeleted = false
        private set
    protected var isGdprDeleted = false
        private set
    protected var isSourceHidden = false
        private set

    /**
     * Captured in bindItem. buildDescription needs it, so descriptions can only be built after
     * bindItem starts.
     */
    private var resources: Resources? = null
    /**
     * Reused across binds and cleared on each bindReplyingTo, so recipients from an earlier
     * binding don't pile up.
     */
    private val recipientNames = ArrayList<String>()
    /**
     * Evaluated at construction with message!!, so a null message throws here even though the
     * property type allows null.
     */
    private val responseStyle: Boolean = ConversationHelper.hasResponseId(message!!)

    open var isCompact = false

    override fun getViewType(): Int = 1

    init {
        this.isHeaderShown = headerShown

        this.isCompact = compact
    }

    override fun getLayoutResId(): Int = R.layout.drilldown_message_view

    override fun getItemId(): Long {
        val id = message?.publishDate
        // The publish date doubles as the stable item id, and a missing date falls back to 0.
        return if (id != null) id else 0
    }

    override fun canRespond(): Boolean {
        // A null message or a null flag both mean the item can't be responded to.
        return message?.isReferenceDoc ?: false
    }

    /**
     * The order matters. Injection must come first because every repo used below comes from it.
     * The flags must be set before any bind method reads them. bindMediaVideo and bindMediaImage
     * run after bindContent, so their private-message styling of the content view overrides what
     * bindContent wrote.
     */
    override fun bindItem(context: Context, view: View, showHeader: Boolean, noLinks: Boolean, isTop: Boolean, isBottom: Boolean) {
        val component = (context.applicationContext as LSWApplication).appComponent
        component?.injectLoggingModule(this)
        provider = providerRepo?.findProvider(message!!.network, message.networkinstance)
        resources = context.resources

        applyBackground(view, context)

        // Null flags leave the previous value in place, and both start as false.
        if (message!!.isSourceDeleted != null) {
            this.isSourceDeleted = message.isSourceDeleted!!
        }
        if (message.isSourceHidden != null) {
            this.isSourceHidden = message.isSourceHidden!!
        }
        hiddenForViewer = message.isPrivate && !message.userHasPermissionToView && !ConversationHelper.hasMatchingTag(message, permissionRepo!!) || ConversationHelper.isReplyAllowed(userRepo!!.isActiveUserSuperFan(), message.isPrivate, provider)

        this.gdprMarked = message.author?.isGdprMarked ?: false
        // A GDPR-marked author hides the content even when the message itself is not flagged as
        // GDPR-deleted.
        this.isGdprDeleted = gdprMarked || (message.isGDPRDeleted() ?: false)

        bindAvatar(view, message.author!!, noLinks)

        bindPrivateIcon(view, message.isPrivate)

        bindAuthor(view, responseStyle)

        bindPublishDate(view, noLinks)

        bindReplyingTo(view, message.docMeta, context)

        bindContent(view)

        bindTitle(view)

        bindMediaVideo(view)

        bindMediaImage(view)

        hideDrilldown(view, responseStyle, showHeader, noLinks, isTop, isBottom, context)

        bindPendingMessage(view, isCompact)

        bindOverflowMenu(view, context)

        bindBotTemplates(view)
    }

    val messageDocumentId: Long
        get() = message!!.documentId.toLong()

    protected fun buildDescription(resId: Int): String {
        // Builds accessibility text as id label, document id, then element label. For example,
        // document 42 with resId id_author_name gives "<id_document> 42 <id_author_name>".
        return String.format("%s %s %s", resources!!.getString(R.string.id_document), messageDocumentId, resources!!.getString(resId))
    }

    @ColorRes
    protected open fun getTextColorRes(): Int {
        return R.color.black
    }

    /**
     * isPrivate receives responseStyle from bindItem and is passed straight to the spannable
     * builder. A missing author uses INVISIBLE rather than GONE, so the row keeps its layout
     * space.
     */
    private fun bindAuthor(view: View, isPrivate: Boolean) {
        val authorView = view.findViewById<TextView>(R.id.docAuthorName)
        val author = message!!.author
        if (author == null) {
            authorView.visibility = View.INVISIBLE
            return
        }

        val authorSp = ProviderDisplayHelper.buildAuthorSpannable(author, provider, view.resources.getDimension(R.dimen.doc_author_name_font_size).toInt(),
                view.resources.getDimension(R.dimen.doc_author_screen_name_font_size).toInt(), isPrivate, message.respondingAgent?.name)
        authorView.visibility = View.VISIBLE
        authorView.text = authorSp

        // Deleted, hidden or GDPR-marked authors get the muted color instead of the subclass color
        // from getTextColorRes.
        if (isSourceDeleted || hiddenForViewer || gdprMarked) {
            authorView.setTextColor(ContextCompat.getColor(view.context, R.color.private_or_delete_doc_font_color))
        } else {
            authorView.setTextColor(ContextCompat.getColor(view.context, getTextColorRes()))
        }

        authorView.contentDescription = buildDescription(R.string.id_author_name)
    }

    /**
     * Passed to Picasso so the thumbnail only becomes clickable once the image has loaded. A
     * failed load leaves it without a preview listener.
     */
    class ImagePreviewCallback(private val imageView: ImageView, private val parentView: View, private val url: String) : Callback {
        override fun onSuccess() {
            imageView.setOnClickListener { v -> showPreview(parentView, url, v) }
        }

        override fun onError(e: Exception) {}

        companion object {
            private fun showPreview(parentView: View, url: String, view: View) {
                // A translucent, title-less and unanimated dialog shows the full image over the
                // current screen.
                val previewDialog = Dialog(parentView.context, android.R.style.Theme_Translucent)
                previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                previewDialog.setContentView(R.layout.image_preview)
                previewDialog.window?.setWindowAnimations(R.style.DialogNoAnimation)

                val mediaImagePreview = previewDialog.findViewById<ImageView>(R.id.mediaImagePreview)
                mediaImagePreview.scaleType = ImageView.ScaleType.FIT_XY

                // Uses the global Picasso instance, not the injected one. The image is resized and
                // center-cropped to the ImageLimits maximum square, then passed through
                // ResizeTransformation, with the broken-image drawable on error.
                Picasso.get().load(url)
                        .resize(ImageLimits.maxDimension, ImageLimits.maxDimension)
                        .centerCrop()
                        .transform(ResizeTransformation(1024, 768))
                        .error(R.drawable.broken_image)
                        .into(mediaImagePreview)

                val previewCloseButton = previewDialog.findViewById<Button>(R.id.mediaImagePreviewClose)
                previewCloseButton.setOnClickListener { dismissPreview(previewDialog, it) }
                previewDialog.show()
            }

            private fun dismissPreview(previewDialog: Dialog, view: View) {
                previewDialog.dismiss()
            }
        }
    }

    /**
     * LinkMovementMethod is set first so spans with links in the text can be tapped. A deleted
     * source always wins and shows the deleted style, even when the text is empty.
     */
    private fun bindContent(view: View) {
        val contentView = view.findViewById<TextView>(R.id.docContentView)
        contentView.movementMethod = LinkMovementMethod.getInstance()
        if (isSourceDeleted) {
            DeletedMessageStyler.showDeletedMessage(contentView, view.resources)
            contentView.visibility = View.VISIBLE
        } else {
            // Empty text hides the view. Otherwise the first matching case decides: GDPR-deleted,
            // then hidden for a viewer who hasn't selected the item, then source-hidden, then
            // Twitter-style spans, then generic spanned text.
            val text = ConversationHelper.getPostText(message, isSelected)
            if (!StringUtils2.isNullOrEmpty(text)) {
                DeletedMessageStyler.applyColor(contentView, ContextCompat.getColor(view.context, getTextColorRes()))

                // The private style is applied and the original text is not shown.
                if (isGdprDeleted) {
                    DeletedMessageStyler.showPrivateMessage(contentView, view.resources)
                } else if (hiddenForViewer && !isSelected) {
                    DeletedMessageStyler.showPrivateMessage(contentView, view.resources)
                } else if (isSourceHidden) {
                    DeletedMessageStyler.showDeletedMessage(contentView, view.resources)
                    contentView.setText(R.string.message_hidden)
                } else if (provider!!.getProviderType() == ProviderType.TWITTER) {
                    contentView.text = ConversationHelper.buildSpannableText(view.context, message!!, isSelected)
                } else {
                    contentView.text = ConversationHelper.toSpanned(text!!, provider!!.getProviderType(), picasso!!, contentView)
                }

                contentView.visibility = View.VISIBLE
            } else {
                contentView.visibility = View.GONE
            }
        }
        contentView.contentDescription = buildDescription(R.string.id_document_content)
    }

    /**
     * The color is applied before the visibility decision, so a reused row has the right color
     * whichever branch runs. A title shows only when none of the three flags is set, the title is
     * non-empty and the provider can display the document type.
     */
    private fun bindTitle(view: View) {
        val titleView = view.findViewById<TextView>(R.id.docTitleView)

        titleView.setTextColor(ContextCompat.getColor(view.context, getTextColorRes()))

        if (isSourceDeleted || hiddenForViewer || isGdprDeleted) {
            titleView.visibility = View.GONE
        } else {
            if (!StringUtils2.isNullOrEmpty(message!!.title)) {
                if (ConversationHelper.canDisplayDocType(provider!!, message.documentType)) {
                    titleView.visibility = View.VISIBLE
                    titleView.text = ConversationHelper.htmlToPlainText(message.title)
                } else {
                    titleView.visibility = View.GONE
                }
            } else {
                titleView.visibility = View.GONE
            }
        }
        titleView.contentDescription = buildDescription(R.string.id_document_title)
    }

    private fun bindMediaImage(view: View) {
        val mediaView = view.findViewById<ImageView>(R.id.docMediaImage)
        // Reset to GONE first because rows are recycled and an earlier message may have shown an
        // image.
        mediaView.visibility = View.GONE
        // get the media url from the doc, if there is one
        val mediaLink = ConversationHelper.getMediaUrl(message!!, provider!!)
        if (!isSourceDeleted && !hiddenForViewer && mediaLink != null) {
            mediaView.visibility = View.VISIBLE
            mediaView.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
            picasso?.load(mediaLink)?.error(R.drawable.broken_image)?.into(mediaView, ImagePreviewCallback(mediaView, view, mediaLink))
        } else if (hiddenForViewer && !isSelected) {
            val contentView = view.findViewById<TextView>(R.id.docContentView)
            DeletedMessageStyler.showPrivateMessage(contentView, view.resources)
            contentView.visibility = View.VISIBLE
        }
        mediaView.contentDescription = buildDescription(R.string.id_document_media_image)
    }

    private fun bindMediaVideo(view: View) {
        val mediaVideoView = view.findViewById<TextView>(R.id.docMediaVideo)
        val mediaLink = if (message != null) ConversationHelper.getVideoUrl(message) else null
        // if we have a link then we show the link
        if (!isSourceDeleted && !hiddenForViewer && !StringUtils2.isNullOrEmpty(mediaLink)) {
            mediaVideoView.text = mediaLink
            mediaVideoView.visibility = View.VISIBLE
        } else if (hiddenForViewer && !isSelected) {
            mediaVideoView.visibility = View.GONE
            val contentView = view.findViewById<TextView>(R.id.docContentView)
            DeletedMessageStyler.showPrivateMessage(contentView, view.resources)
            contentView.visibility = View.VISIBLE
        } else {
            mediaVideoView.visibility = View.GONE
        }
        mediaVideoView.contentDescription = buildDescription(R.string.id_document_media_video)
    }

    private fun bindBotTemplates(view: View) {
        val parsedMedia = ConversationHelper.parseMediaEntries(message)
        val categoryContainer = view.findViewById<LinearLayout>(R.id.botTemplatesContainer)
        // Children are cleared on every bind so template views don't pile up when a recycled row
        // is bound again.
        categoryContainer.removeAllViews()
        if (!parsedMedia.isNullOrEmpty()) {
            for (entry in parsedMedia) {
                categoryContainer.addView(entry!!.getView(view.context, categoryContainer, picasso))
            }
            categoryContainer.visibility = View.VISIBLE
        } else {
            categoryContainer.visibility = View.GONE
        }
    }

    private fun bindOverflowMenu(view: View, context: Context) {
        val overflowMenu = view.findViewById<View>(R.id.overflowMenuOption)
        if (isSourceDeleted) {
            overflowMenu.visibility = View.GONE
        } else {
            // The lambda captures the bind-time context. showOverflowMenu casts it to
            // BaseInjectionActivity, so binding this row outside such an activity throws on tap.
            overflowMenu.setOnClickListener { v -> showOverflowMenu(context, this, v) }
            overflowMenu.visibility = View.VISIBLE
        }
    }

    private fun bindPrivateIcon(view: View, isPrivate: Boolean) {
        val imageView = view.findViewById<ImageView>(R.id.docPrivateImage)
        if (isPrivate) {
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
        imageView.contentDescription = buildDescription(R.string.id_private_doc_indicator)
    }

    private fun bindReplyingTo(view: View, docMeta: Map<String, Any>?, context: Context) {
        val replyToContainer = view.findViewById<View>(R.id.docReplyingTo)
        replyToContainer.visibility = View.GONE
        // A null result from parseRecipients or an empty list leaves the container hidden.
        val recipients = ConversationHelper.parseRecipients(docMeta, mapper!!) ?: return
        recipientNames.clear()
        for (target in recipients) {
            recipientNames.add(formatMention(target.name))
        }
        if (recipientNames.size == 0) {
            return
        }

        replyToContainer.visibility = View.VISIBLE

        val replyToView = replyToContainer.findViewById<TextView>(R.id.docReplyingToHandles)
        // attach recipients to view
        replyToView.tag = recipientNames.toTypedArray()

        // The listener is attached only once per view. Because it reads the tag, later binds on
        // the same view still show their own recipients.
        if (!replyToView.hasOnClickListeners()) {
            replyToView.setOnClickListener { v -> showRecipients(view, context, v) }
        }

        // Shows the first handle plus a count of the rest. For ["@ann", "@bob", "@cy"], that is
        // "@ann" followed by and_more formatted with 2.
        var replyString = recipientNames[0]
        if (recipientNames.size > 1) {
            replyString += context.getString(R.string.and_more, recipientNames.size - 1)
        }
        replyToView.text = replyString
    }

    private fun formatMention(mention: String): String {
        // For example, "bob" becomes "@bob".
        return "@" + mention
    }

    private fun bindPendingMessage(view: View, isCompact: Boolean) {
        // The view may be missing from a subclass layout, hence the null check.
        val layout = view.findViewById<TextView>(R.id.response_pending_message)
        if (layout != null) {
            layout.visibility = if (isCompact) View.VISIBLE else View.GONE
        }
    }

    /**
     * Dates appear only as time of day. The click listener is added only when links are allowed,
     * and openLink does nothing for an empty URL.
     */
    protected open fun bindPublishDate(view: View, noLinks: Boolean) {
        val dateView = view.findViewById<TextView>(getDateViewId())
        if (message != null && message.publishDate != null) {
            dateView.text = DateUtils.formatTimeOfDayMillis(message.publishDate!!)
            dateView.visibility = View.VISIBLE
            if (!noLinks) {
                dateView.setOnClickListener { v -> openLink(this@DrilldownMessageView, v) }
            }
        } else {
            dateView.visibility = View.GONE
        }
        dateView.contentDescription = buildDescription(R.string.id_document_date)
    }

    @IdRes
    protected open fun getDateViewId(): Int {
        return R.id.docDate
    }

    @IdRes
    protected open fun getAvatarViewId(): Int {
        return R.id.childDocProfileImage
    }

    @CallSuper
    protected open fun hideDrilldown(view: View, isResponse: Boolean, showHeader: Boolean, noLinks: Boolean, isTop: Boolean, isBottom: Boolean, context: Context) {
        view.findViewById<View>(R.id.drilldownView).visibility = View.GONE
    }

    @CallSuper
    protected open fun bindAvatar(view: View, author: Author, noLinks: Boolean) {
        // Any pending load is canceled and the image and listener are reset first. Without this, a
        // recycled view could show an earlier author's avatar or open their profile.
        val docProfileImage = view.findViewById<CircleImageView>(getAvatarViewId())
        picasso?.cancelRequest(docProfileImage)
        docProfileImage.setImageResource(R.drawable.default_user_profile_img)
        docProfileImage.setOnClickListener(null)
        // Only set up a profile link if the noLinks flag is not set and
        // the author has a uuid.
        if (author.lswUuid != null && !noLinks && !gdprMarked) {
            docProfileImage.setOnClickListener { v -> openAuthorProfile(this@DrilldownMessageView, author, v) }
        }
        // don't set the avatar if we have none
        if (!gdprMarked && !StringUtils2.isNullOrEmpty(author.avatarUrl)) {
            picasso?.load(author.avatarUrl)
                    ?.error(R.drawable.default_user_profile_img)
                    ?.placeholder(R.drawable.default_user_profile_img)
                    ?.into(docProfileImage)
        }
    }

    @CallSuper
    protected open fun applyBackground(view: View, context: Context) {
        // Response messages get their own background color and everything else is white. Both are
        // set explicitly so recycled rows don't keep the old color.
        if (responseStyle) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.doc_response_color))
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    @UiThread
    protected fun onExpandedChanged(expanded: Boolean) {

    }

    companion object {

        /**
         * The BROWSABLE category limits the VIEW intent to activities that can open links from a
         * browser context.
         */
        private fun openLink(messageView: DrilldownMessageView, view: View) {
            if (!StringUtils2.isNullOrEmpty(messageView.message!!.url)) {
                val uri = Uri.parse(messageView.message.url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                view.context.startActivity(intent)
            }
        }

        /**
         * The author and parentId go into the shared author repository, cleared first, before
         * AuthorActivity starts. The Intent itself carries no extras.
         */
        private fun openAuthorProfile(messageView: DrilldownMessageView, author: Author, view: View) {
            messageView.authorRepo?.clear()
            messageView.authorRepo?.setAuthor(author, messageView.parentId)
            val authorActivity = Intent(view.context, AuthorActivity::class.java)
            view.context.startActivity(authorActivity)
        }

        private fun showOverflowMenu(context: Context, messageView: DrilldownMessageView, view: View) {
            val activity = context as BaseInjectionActivity
            // The analytics event is recorded before the menu fragment is built and shown.
            AnalyticsTracker(activity).track(AnalyticsEvent2("tapped post menu", HashMap()))
            val fragmentManager = activity.supportFragmentManager
            val overflowMenuFragment = MessageOverflowMenuFragment.newInstance(messageView.message!!.documentId.toLong(),
                    messageView.provider!!.providerType.getName(), messageView.provider!!.providerInstance, messageView.message.url,
                    messageView.parentId, messageView.message.isPrivate)
            overflowMenuFragment.show(fragmentManager, ConversationOverflowMenuFragment.TAG)
        }

        private fun showRecipients(view: View, context: Context, it: View) {
            // Reads the array stored by bindReplyingTo. With fewer than two recipients the summary
            // text already shows everything, so no dialog opens.
            val recipients = (it.tag as Array<CharSequence>)
            if (recipients.size < 2) {
                return
            }

            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setItems(recipients, null)
            builder.setCancelable(true)
            builder.setTitle(R.string.people_in_conversation)

            builder.setPositiveButton(R.string.ok) { dialogInterface, i -> dismissDialog(dialogInterface, i) }

            val dialog: AlertDialog = builder.create()
            dialog.show()

            // The positive button exists only after show(), so its width is widened to the full
            // row afterward.
            val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val neutralButtonLL = okButton.getLayoutParams() as LinearLayout.LayoutParams
            neutralButtonLL.width = ViewGroup.LayoutParams.MATCH_PARENT
            okButton.setLayoutParams(neutralButtonLL)
        }

        private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
        }
    }
}
