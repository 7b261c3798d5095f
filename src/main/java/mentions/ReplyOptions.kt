/*
 * The limit switch is the only state. switchLimit and resetLimit flip it, getActiveLimit reads it,
 * and either scope change clears it before the composer recounts. The portal icon's click
 * listener, set once at construction, flips the responder's include flag and redraws the icon
 * through refresh.
 */
package mentions

import android.view.View
import android.widget.ImageView
import app.conversation.util.ConversationHelper
import app.util.ResourceProvider
import com.melvetro.socialweb.conversation.action.responding.ConversationResponder

/**
 * Holds the reply's character limit. The default is the provider's limit for the current scope; a
 * Twitter public reply allowed to run long switches to the long limit once its text passes the
 * default, until the switch is reset. Also drives the portal-link toggle icon.
 */
class ReplyOptions(
    private val portalIcon: ImageView,
    private val responder: ConversationResponder,
    private val composer: ResponseComposer
) : LockListener {

    /**
     * False means the responder's limit applies; true means the limit from
     * ConversationHelper.getMaxCharCount with true.
     */
    private var limitSwitched = false

    init {
        portalIcon.setOnClickListener {
            // The flag lives on the responder and the icon keeps no copy of it, so refresh always
            // shows the current value.
            responder.setIncludePortalUrl(!responder.isIncludePortalUrl())
            refresh()
        }
    }

    fun getDefaultLimit(): Int? = responder.getCharacterLimit()

    /** The limit for a text of the given length before any switch. */
    @Suppress("UNUSED_PARAMETER")
    fun getLimitForLength(length: Int): Int? = getDefaultLimit()

    /**
     * The switched limit ignores both the scope and the responder and uses only the resources of
     * the icon's context.
     */
    fun getActiveLimit(): Int? =
        if (limitSwitched) ConversationHelper.getMaxCharCount(true, ResourceProvider(portalIcon.context)) else getDefaultLimit()

    fun isLimitSwitched(): Boolean = limitSwitched

    fun switchLimit() {
        limitSwitched = true
    }

    fun resetLimit() {
        limitSwitched = false
    }

    /** Shows the portal-link icon where the provider offers it, selected while the link is included. */
    fun refresh() {
        portalIcon.visibility = if (responder.isPortalUrlEnabled()) View.VISIBLE else View.GONE
        portalIcon.isSelected = responder.isIncludePortalUrl()
    }

    override fun onPublicSelected() {
        // Cleared first, so if updateCharCount reads getActiveLimit, it already gets the default
        // limit for the new scope.
        resetLimit()
        composer.updateCharCount()
        refresh()
    }

    override fun onLocked() {
        // Same steps as a public selection, so a lock also returns to the default limit.
        resetLimit()
        composer.updateCharCount()
        refresh()
    }
}
