/*
 * Displays one smart view, looked up once in SmartViewRepo by an id taken from the fragment
 * arguments or the host activity's intent, and lets the user favorite it or offer help with it.
 * Each onResume registers with the Otto bus and then calls loadContent, which fills in the action
 * bar, the description, the can-help info link, the help check box and a three-row count list. The
 * favorite menu item and the help check box show a ProgressDialog and hand a request to a
 * repository. The @Subscribe handlers take the response events, dismiss that dialog, update the
 * cached SmartViewInfo, mark the repo dirty and rebind the affected views. The bus is unregistered
 * in onPause, so these handlers receive events only while the fragment is resumed.
 */
package com.melvetro.socialweb.smartview

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.ItemTextPlusCount
import com.melvetro.socialweb.conversation.queue.QueueFragment
import com.melvetro.socialweb.favorite.SmartViewFavoriteAndNeedsHelpResponse
import com.melvetro.socialweb.favorite.SmartViewFavoriteResponseEvent
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.mobile.common.RefreshHomeScreenEvent
import com.melvetro.socialweb.repo.FavoriteRepo
import com.melvetro.socialweb.repo.ProvideHelpRepository
import com.melvetro.socialweb.repo.SmartViewRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.mobile.smartview.SmartViewInfo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.settings.NotificationActivity
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject
import app.util.AlertDialogs
import app.util.Logger

/**
 * Shows a smart view's description and a list of pre-defined queue filter types (Available and
 * Needs Help with their counts, plus Recent). There is also a check box that provides a way for
 * the user to say whether they are or aren't interested in helping out the community with the
 * tasks in this smart view.
 */
class SmartViewDetailFragment : androidx.fragment.app.Fragment() {

    /**
     * Set in onCreateView; every binding method dereferences it with !!, so binding must only
     * happen after the view exists, which running loadContent from onResume provides.
     */
    private var rootView: View? = null
    /**
     * Looked up in loadContent; toggleFavoriteAndNeedsHelpResponse and updateHelpViews dereference
     * it with !!, so both rely on loadContent having run on the current view.
     */
    private var needHelpLayout: View? = null

    @Inject
    @JvmField
    var bus: Bus? = null

    @Inject
    @JvmField
    var favoriteRepo: FavoriteRepo? = null

    @Inject
    @JvmField
    var provideHelpRepo: ProvideHelpRepository? = null

    @Inject
    @JvmField
    var userRepo: UserRepo? = null

    @Inject
    @JvmField
    var eventTracker: AnalyticsTracker? = null

    @Inject
    @JvmField
    var smartViewRepo: SmartViewRepo? = null

    /**
     * Stays 0L when neither the arguments nor the intent extras supply an id.
     */
    private var smartViewId: Long? = null
    /**
     * Null when the repo has no entry for the id; loadContent and the menu code check for that,
     * but the event handlers and click paths use !!.
     */
    private var smartViewInfo: SmartViewInfo? = null
    /**
     * Holds the dialog for the one request in flight; each response handler dismisses it and
     * clears the field, and a new request replaces the reference.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val app = activity.application as LSWApplication
        // Injection has to happen here because onCreate dereferences smartViewRepo with !! right
        // after attach.
        app.appComponent?.injectSmartViewDetailFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)

        // Arguments take precedence over the activity intent; Bundle.getLong returns 0 when the
        // key is absent, so a missing id also ends up as 0L.
        smartViewId = 0L
        if (arguments != null) {
            smartViewId = arguments!!.getLong("SMART_VIEW_ID_IN_REPO")
        } else {
            if (activity!!.intent != null && activity!!.intent.extras != null) {
                smartViewId = activity!!.intent.extras!!.getLong("SMART_VIEW_ID_IN_REPO")
            }
        }

        // This is the only lookup apart from refreshFragment; the favorite and help handlers
        // change this cached object in place rather than re-reading it.
        smartViewInfo = smartViewRepo!!.getSmartViewInfo(smartViewId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.smartview_detail_fragment_menu, menu)
        val favoriteMenuItem = menu.findItem(R.id.smartViewDetailMenuToggleFavorite)

        // With no info the inflated item keeps its default icon and title from the menu resource.
        if (smartViewInfo == null) {
            return
        }

        // The icon and title follow the favorite state; the favorite response handlers call
        // invalidateOptionsMenu so this runs again after a change.
        if (SmartViewRepo.isFavorite(smartViewInfo!!)) {
            favoriteMenuItem.icon = resources.getDrawable(R.drawable.icon_star_filled)
            favoriteMenuItem.title = resources.getString(R.string.id_is_favorited)
        } else {
            favoriteMenuItem.icon = resources.getDrawable(R.drawable.icon_star_new)
            favoriteMenuItem.title = resources.getString(R.string.id_not_favorited)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.smart_view_detail, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Selected filter, sort type and sort order are reset in shared preferences when the
        // fragment is destroyed, so they do not carry over to the next smart view.
        SharedPreferenceManager.setSelectedFilter(requireContext(), null)
        SharedPreferenceManager.setSelectedSortType(requireContext(), null)
        SharedPreferenceManager.setSelectedSortOrder(requireContext(), null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled only once info has loaded; the analytics event records the new state, "no" when
        // the view is currently a favorite and is being removed, and the progress dialog stays up
        // until a response handler dismisses it; returning true consumes the click.
        return if (item.itemId == R.id.smartViewDetailMenuToggleFavorite && smartViewInfo != null) {

            if (smartViewInfo!!.isFavorite) {
                eventTracker?.track(
                        AnalyticsEvent2(
                                "toggle favorite",
                                mapOf(
                                        "name" to AnalyticsEventData2(AnalyticsDataType.TEXT, smartViewInfo?.name ?: ""),
                                        "favorite" to AnalyticsEventData2(AnalyticsDataType.TEXT, "no")
                                )
                        )
                )
                favoriteRepo!!.removeFavoriteFromSmartView(smartViewInfo!!.id)
                progressDialog = ProgressDialog.show(activity, null, getString(R.string.unfavoriting))
            } else {
                eventTracker?.track(
                        AnalyticsEvent2(
                                "toggle favorite",
                                mapOf(
                                        "name" to AnalyticsEventData2(AnalyticsDataType.TEXT, smartViewInfo?.name ?: ""),
                                        "favorite" to AnalyticsEventData2(AnalyticsDataType.TEXT, "yes")
                                )
                        )
                )
                favoriteRepo!!.addSmartViewFavorite(smartViewInfo!!.id)
                progressDialog = ProgressDialog.show(activity, null, getString(R.string.favoriting))
            }

            true

        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume; Otto rejects unbalanced register and
        // unregister calls.
        bus!!.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        bus!!.register(this)

        if (!isAdded) {
            return
        }

        // Runs again on every resume, so the views and the list adapter are rebuilt from the
        // current smartViewInfo each time.
        loadContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadContent() {
        if (smartViewInfo != null) {
            // The cast requires the host activity to be an AppCompatActivity.
            val ab = (activity as AppCompatActivity).supportActionBar
            if (ab != null) {
                ab.title = smartViewInfo!!.name
                ab.subtitle = null

                // If we are not in the Home activity then let's make sure we add the UP icon
                if (activity !is HomeActivity) {
                    ab.setDisplayHomeAsUpEnabled(true)
                }
            }

            // Must be looked up before updateHelpViews, which sets its visibility.
            needHelpLayout = rootView!!.findViewById(R.id.smartViewNeedHelpLayout)
            updateHelpViews()

            bindDescription(smartViewInfo!!)
            bindCanHelpInfo()

            // Null counts show as 0; toInt keeps only the low 32 bits of larger values.
            val available = smartViewInfo!!.availableCount ?: 0L
            val needshelp = smartViewInfo!!.needsHelpCount ?: 0L

            // With availableCount 5 and needsHelpCount null the rows are Available 5, Needs Help 0
            // and Recent with no count; each row also carries the smart view id and a filter key
            // string.
            val counts = ArrayList<ItemTextPlusCount>()
            counts.add(ItemTextPlusCount(smartViewInfo!!.id.toLong(), getString(R.string.available), available.toInt(), "AVAILABLE"))

            counts.add(ItemTextPlusCount(smartViewInfo!!.id.toLong(), getString(R.string.needs_help), needshelp.toInt(), "NEEDS_HELP"))

            counts.add(ItemTextPlusCount(smartViewInfo!!.id.toLong(), getString(R.string.recent), null, "RECENT"))

            val listView = rootView!!.findViewById<ListView>(R.id.smartViewDetailCountList)
            listView.adapter = SmartViewCountAdapter(
                    activity,
                    counts,
                    eventTracker
            )
        } else {
            // Nothing is bound in this case, so the layout keeps whatever it already shows.
            Log.e("LSW", "Failed to find the smart view we are supposed to be rendering ....")
        }

        Logger.log("LSW", "SmartViewDetailFragment Resumed.")
    }

    private fun bindDescription(smartView: SmartViewInfo) {
        val ignore = rootView!!.findViewById<TextView>(R.id.smartViewDetailDesc)
        // A null or empty description hides the text view instead of showing a blank line.
        if (smartView.description == null || smartView.description!!.isEmpty()) {
            ignore.visibility = View.GONE
            return
        }

        ignore.text = smartView.description
    }

    private fun bindCanHelpInfo() {
        val info = rootView!!.findViewById<TextView>(R.id.smartViewCanHelpInfo)
        val linkPrefix = getString(R.string.can_help_info)
        val linkText = getString(R.string.notification_preferences)

        // The two texts are joined by one space. If the prefix has length 10, the info colour
        // covers 0 to 10, the link colour covers 10 to the end (including the space), and the
        // clickable span starts at 11, so the space is coloured but does not respond to taps.
        val string = "$linkPrefix $linkText"

        val sNotification = SpannableString(string)

        sNotification.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.smart_view_info_text_color)),
                0,
                linkPrefix.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        sNotification.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.link_style_button_text_color)),
                linkPrefix.length,
                string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A tap on the link text opens NotificationActivity from this fragment.
        val clickableNotificationPreference = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@SmartViewDetailFragment.activity, NotificationActivity::class.java)
                this@SmartViewDetailFragment.startActivity(intent)
            }
        }
        sNotification.setSpan(
                clickableNotificationPreference,
                linkPrefix.length + 1,
                string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        info.text = sNotification
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        info.movementMethod = LinkMovementMethod.getInstance()

        // The info text starts hidden, and the info button wired in bindInfoToggle shows and hides
        // it.
        info.visibility = View.GONE
        bindInfoToggle(info)
    }

    private fun bindInfoToggle(canHelpInfoText: TextView) {
        val canHelpInfoButton = rootView!!.findViewById<View>(R.id.smartViewDetailInfoImageWrapper)
        canHelpInfoButton.setOnClickListener { toggleVisibility(canHelpInfoText, it) }
    }

    private fun toggleVisibility(canHelpInfoText: TextView, @Suppress("UNUSED_PARAMETER") v: View) {
        // Only VISIBLE switches to GONE; any other state, INVISIBLE included, becomes VISIBLE.
        if (canHelpInfoText.visibility == View.VISIBLE) {
            canHelpInfoText.visibility = View.GONE
        } else {
            canHelpInfoText.visibility = View.VISIBLE
        }
    }

    /**
     * Resets the box to the cached isHelping value and returns it so updateHelpViews can attach
     * the click listener; after a failed request this undoes the user's tap.
     */
    private fun bindHelpCheckBox(): CheckBox {
        val checkbox = rootView!!.findViewById<CheckBox>(R.id.smartViewDetailCheckBox)
        checkbox.isChecked = smartViewInfo!!.isHelping
        return checkbox
    }

    @Subscribe
    fun toggleCheckboxResponse(event: ProvideHelpResponseEvent) {
        // The dialog is dismissed first, whether the request succeeded or failed.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }

        val errMsg = event.getErrorMsgAndLog("Check/Uncheck can provide help", activity)

        if (errMsg != null) {
            // The cached flag still holds the state from before the request, so if it says
            // helping, the request that failed was an unregister.
            if (ProvideHelpRepository.isHelping(smartViewInfo!!)) {
                AlertDialogs.showAlert(activity, getString(R.string.error_unregister_provide_help), null)
            } else {
                AlertDialogs.showAlert(activity, getString(R.string.error_register_provide_help), null)
            }
        } else {
            // On success the cache takes the enabled value returned in the response, and the repo
            // is marked dirty.
            smartViewInfo!!.isHelping = event.result.data!!.enabled
            smartViewRepo!!.markDirty()
        }

        // Updates the UI accordingly
        bindHelpCheckBox()
    }

    @Subscribe
    fun refreshFragment(@Suppress("UNUSED_PARAMETER") d: QueueFragment.ClaimConversationEvent) {
        // A claimed conversation can change the counts, so the repo is marked dirty and the info
        // re-read before the view is rebound.
        smartViewRepo!!.markDirty()
        smartViewInfo = smartViewRepo!!.getSmartViewInfo(smartViewId)
        loadContent()
    }

    @Subscribe
    fun toggleFavoriteResponse(event: SmartViewFavoriteResponseEvent) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }

        // Follows the same order as the help response: dismiss the dialog, choose the error text
        // from the unchanged cached state, or on success update the cache.
        val errMsg = event.getErrorMsgAndLog("Toggle favorite", activity)

        if (errMsg != null) {
            if (SmartViewRepo.isFavorite(smartViewInfo!!)) {
                AlertDialogs.showAlert(activity, getString(R.string.error_unfavoriting), null)
            } else {
                AlertDialogs.showAlert(activity, getString(R.string.error_favoriting), null)
            }
        } else {
            // invalidateOptionsMenu below reruns onCreateOptionsMenu to redraw the star, and
            // RefreshHomeScreenEvent is posted to other bus subscribers.
            smartViewInfo!!.isFavorite = event.result.data!!.enabled
            smartViewRepo!!.markDirty()
            // Clear and recreate the option menu
            activity!!.invalidateOptionsMenu()

            bus!!.post(RefreshHomeScreenEvent())
        }
    }

    @Subscribe
    fun toggleFavoriteAndNeedsHelpResponse(event: SmartViewFavoriteAndNeedsHelpResponse) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }

        // Handles a response that returns both flags together; on failure neither cached flag is
        // changed.
        val errMsg = event.getErrorMsgAndLog("Toggle favorite", activity)

        if (errMsg != null) {
            if (SmartViewRepo.isFavorite(smartViewInfo!!)) {
                AlertDialogs.showAlert(activity, getString(R.string.error_unfavoriting), null)
            } else {
                AlertDialogs.showAlert(activity, getString(R.string.error_favoriting), null)
            }
        } else {
            smartViewInfo!!.isFavorite = event.result.data!!.isFavorite
            smartViewInfo!!.isHelping = event.result.data!!.isHelping
            smartViewRepo!!.markDirty()

            // Updates the UI accordingly
            bindHelpCheckBox()
            // Applies the favorite and expert-help rule from updateHelpViews, but without its
            // active-user expert check.
            if (smartViewInfo!!.isFavorite && smartViewInfo!!.isExpertHelpEnabled) {
                needHelpLayout!!.visibility = View.VISIBLE
            } else {
                needHelpLayout!!.visibility = View.GONE
            }

            // Clear and recreate the option menu
            activity!!.invalidateOptionsMenu()

            bus!!.post(RefreshHomeScreenEvent())
        }
    }

    private fun onHelpCheckboxClicked(view: View) {
        // The state after the tap decides the request, register when now checked and unregister
        // when now unchecked; the box is synced to the server result only when
        // toggleCheckboxResponse runs.
        if ((view as CheckBox).isChecked) {
            progressDialog = ProgressDialog.show(view.context, null, getString(R.string.provide_help_registration))
            provideHelpRepo!!.registerCanProvideHelp(smartViewInfo!!.id)
        } else {
            progressDialog = ProgressDialog.show(view.context, null, getString(R.string.provide_help_unregistration))
            provideHelpRepo!!.unregisterCanProvideHelp(smartViewInfo!!.id)
        }
    }

    private fun updateHelpViews() {
        // Hide the help option unless the active user is an expert
        if (!userRepo!!.isActiveUserExpert()) {
            needHelpLayout!!.visibility = View.GONE
        } else {
            if (smartViewInfo!!.isFavorite && smartViewInfo!!.isExpertHelpEnabled) {
                needHelpLayout!!.visibility = View.VISIBLE
            } else {
                needHelpLayout!!.visibility = View.GONE
            }

            // The listener is set on every loadContent call, replacing the previous one, and the
            // box is synced to isHelping at the same time.
            bindHelpCheckBox().setOnClickListener { onHelpCheckboxClicked(it) }
        }
    }

    companion object
}
