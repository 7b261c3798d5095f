/*
 * Builds an author's profile screen from the person and author held by the injected author repo.
 * The screen has a header with avatar, name and provider icons, then tag chips, Klout topics and
 * score, per-account provider summaries and profile attribute rows. Injection runs in onAttach,
 * and the fragment listens on the Otto bus only between onResume and onPause. Each resume, and
 * each details-loaded event, runs refreshViews, which re-reads the repo and rebuilds all five
 * sections. Most binders clear their container before adding views, so repeated refreshes do not
 * stack duplicates.
 */
package com.melvetro.socialweb.conversation.author

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.BaseInjectionFragmentV4
import com.melvetro.socialweb.mobile.common.CircleImageView
import com.melvetro.socialweb.repo.AuthorRepo
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.person.KloutTopic
import com.melvetro.socialweb.serialization.api.v2.person.Person
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.thirdparty.FlowLayout
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso

import app.conversation.util.ProviderDisplayHelper
import app.conversation.util.TagChips

import author.AuthorAttribute
import author.AuthorAttributeAdapter
import author.ProviderSummary
import author.ProviderSummaryAdapter

import app.util.ListHelper
import app.util.StringUtils2

import javax.inject.Inject

class AuthorProfileFragment : BaseInjectionFragmentV4() {

    /**
     * These are filled by the app component in onAttach and read with !!, so using them before
     * attach throws.
     */
    @Inject @JvmField var userRepo: UserRepo? = null
    @Inject @JvmField var profileRepo: AuthorRepo? = null
    @Inject @JvmField var tagRepo: TagRepo? = null
    @Inject @JvmField var picasso: Picasso? = null
    @Inject @JvmField var providerRepo: ProviderRepository? = null
    @Inject @JvmField var bus: Bus? = null

    /**
     * This holds the root inflated in onCreateView, and every binder finds its child views through
     * it.
     */
    private var fragmentView: View? = null

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = layoutInflater.inflate(R.layout.author_profile, container, false)
        fragmentView = layout

        return layout
    }

    /**
     * Injection happens here, before onResume, so the repos and bus are set when refreshViews
     * first runs; with a null appComponent it is skipped silently.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val actApplication = activity.application as LSWApplication
        actApplication.appComponent?.injectAuthorProfileFragment(this)
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with unregister in onPause, so bus events only reach a visible
        // fragment; the refresh right after covers data that arrived while paused.
        bus!!.register(this)
        refreshViews()
    }

    override fun onPause() {
        super.onPause()
        bus!!.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun refreshViews() {
        // The binders below use activity and resources, which need an attached fragment.
        if (!isAdded) return

        // Every binder dereferences person with !!, so nothing is bound until it has loaded.
        profileRepo!!.person ?: return

        bindAuthorHeader()
        bindTags()
        bindKloutTopics()
        bindProviderSummary()
        populateAuthorAttributes()
    }

    /**
     * One AuthorAttribute is built per profile type, in the repo's order, that is not GDPR-deleted
     * and whose entries are not blank after normalizing. The adapter then turns them into rows
     * added straight into a LinearLayout. With no attributes, the whole general-info section and
     * its divider are hidden instead.
     */
    private fun populateAuthorAttributes() {
        val person = profileRepo!!.person
        val authorAttributeLayout = fragmentView!!.findViewById<View>(R.id.authorAttributeLayout) as LinearLayout
        val authorAttributes = ArrayList<AuthorAttribute>()

        val profileTypes = profileRepo!!.profileTypes!!
        for (pt in profileTypes) {
            // A profile type keyed "gdpr-deleted" is never shown.
            if (GdprFilter.isDeleted(pt.key)) {
                continue;
            }
            val profileEntryValues = person!!.profileEntries[pt.key] as MutableList<String>?
            ListHelper.normalize(profileEntryValues)
            if (ListHelper.isBlank(profileEntryValues)) continue

            authorAttributes.add(AuthorAttribute(activity!!.applicationContext, pt, profileEntryValues))
        }

        if (authorAttributes.isEmpty()) {
            // no author's attributes to show, hide the general info section
            (fragmentView!!.findViewById<View>(R.id.authorProfileGeneralInfoLayout) as LinearLayout).visibility = View.GONE
            fragmentView!!.findViewById<View>(R.id.authorGeneralInfoDivider).visibility = View.GONE
        } else {
            // Use the AuthorAttributeAdapter to build the list for generating the view
            authorAttributeLayout.removeAllViews()
            val attributeAdapter = AuthorAttributeAdapter(activity, authorAttributes)
            val count = attributeAdapter.count
            // Each adapter position becomes one row built with no convertView and the root view as
            // parent; with count 0 the range is empty.
            for (position in 0..count - 1) {
                val authorAttributeEntryView = attributeAdapter.getView(position, null, view as ViewGroup)
                authorAttributeLayout.addView(authorAttributeEntryView)
            }
        }
    }

    /**
     * The avatar loads through Picasso, with the default image as both placeholder and error
     * fallback, or is set directly when there is no author or URL. The name is written only when
     * non-null. One icon is added per handle of the person, ordered by sortProviders relative to
     * the author's network.
     */
    private fun bindAuthorHeader() {
        val author = profileRepo!!.author

        val authorProfileImage = fragmentView!!.findViewById<View>(R.id.authorProfileImage) as CircleImageView
        if (author != null && !StringUtils2.isEmpty(author.avatarUrl)) {
            picasso!!.load(author.avatarUrl)
                    .error(R.drawable.default_user_profile_img)
                    .placeholder(R.drawable.default_user_profile_img)
                    .into(authorProfileImage)
        } else {
            authorProfileImage.setImageResource(R.drawable.default_user_profile_img)
        }

        val authorProfileName = fragmentView!!.findViewById<View>(R.id.authorProfileName) as TextView
        if (author?.name != null) {
            authorProfileName.setText(author?.name)
        }

        val person = profileRepo!!.person
        // The keys are copied into a new list so it can be sorted without touching the handles
        // map.
        val providers = ArrayList(person!!.handles.keys)
        val authorProvider: ProviderType = ProviderType.createProviderTypeFromString(author?.network)
        ProviderDisplayHelper.sortProviders(providers, authorProvider)
        val authorProfileProviderIconLayout = fragmentView!!.findViewById<View>(R.id.authorProfileProviderIconLayout) as LinearLayout
        authorProfileProviderIconLayout.removeAllViews()
        for (provider in providers) {
            val providerIcon = ImageView(fragmentView!!.context)
            val instanceData = person.handles[provider]
            // This is null when the handle has no default instance data, and getProvider is then
            // called with a null instance id.
            val activeProviderInstanceId = instanceData?.getFirstDefaultInstanceData()?.providerInstanceId
            val providerI = providerRepo!!.getProvider(provider, activeProviderInstanceId)

            providerIcon.setImageResource(ProviderDisplayHelper.providerIconResId(fragmentView!!.context, providerI))

            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The 15 is a right margin in raw pixels, not dp.
            lp.setMargins(0, 0, 15, 0)
            providerIcon.layoutParams = lp

            authorProfileProviderIconLayout.addView(providerIcon)
        }
    }

    /**
     * Each tag reference is resolved through tagRepo; ids with no matching tag are skipped,
     * because return@forEach moves on to the next tag.
     */
    private fun bindTags() {
        val person = profileRepo!!.person
        val authorTagFlowLayout = fragmentView!!.findViewById<View>(R.id.authorTagFlowLayout) as FlowLayout
        authorTagFlowLayout.removeAllViews()
        person!!.tags.forEach { at ->
            val tag = tagRepo!!.getTagById(at.tagId) ?: return@forEach
            TagChips.addTagChip(fragmentView!!.context, picasso!!, tag, authorTagFlowLayout)
        }
    }

    /**
     * Klout data from every author-data entry of every handle is merged. The overall score is the
     * highest one, truncated to an int. For each topic name, only the highest-scoring topic is
     * kept: "Music" at 30 on one account and 45 on another keeps the 45 entry, and scores 72.8 and
     * 60 give 72.
     */
    private fun bindKloutTopics() {
        val person = profileRepo!!.person
        val tagFlowLayout = fragmentView!!.findViewById<View>(R.id.authorKloutTopicFlowLayout) as FlowLayout
        tagFlowLayout.removeAllViews()

        val topicMap = HashMap<String, KloutTopic>()
        // Starting at -1 lets a score of 0 replace it, but the check further down still hides the
        // score, because it needs a value above 0.
        var maxKloutScore = -1

        for (providerData in person!!.handles.values) {
            for (authorData in providerData.authorDataList) {
                val kloutData = authorData.kloutData ?: continue
                if (kloutData.score.toDouble() > maxKloutScore) {
                    maxKloutScore = kloutData.score.toDouble().toInt()
                }
                for (topic in kloutData.topics) {
                    val curTopic = topicMap[topic.name]
                    if (curTopic == null || topic.score.toDouble() > curTopic.score.toDouble()) {
                        topicMap[topic.name] = topic
                    }
                }
            }
        }

        // Topics come from a HashMap, so chip order is not sorted by name or score.
        if (topicMap.isEmpty()) {
            (fragmentView!!.findViewById<View>(R.id.authorKloutLayout) as RelativeLayout).visibility = View.GONE
        } else {
            for (topic in topicMap.values) {
                val tagContainer = LinearLayout(fragmentView!!.context)

                val tagView = TextView(fragmentView!!.context)
                tagView.text = topic.name
                tagView.setTextColor(resources.getColor(R.color.author_klout_foreground))
                tagView.setPadding(10, 10, 10, 10)
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.author_profile_klout_topic_font_size))

                tagContainer.addView(tagView)
                tagContainer.setBackgroundResource(R.drawable.klout_tag_background)
                tagContainer.setPadding(10, 0, 10, 0)
                // The cast requires klout_tag_background to inflate as a GradientDrawable; its
                // fill colour is then set in code.
                val drawable = tagContainer.background
                (drawable as GradientDrawable).setColor(resources.getColor(R.color.author_klout_background))

                tagFlowLayout.addView(tagContainer, ViewGroup.LayoutParams(2, 0))
            }
        }

        // The score row is shown only for a positive maximum; otherwise its layout is hidden.
        if (maxKloutScore > 0) {
            val scoreView = fragmentView!!.findViewById<View>(R.id.authorKloutScore) as TextView
            scoreView.text = maxKloutScore.toString()
        } else {
            val kloutLayout = fragmentView!!.findViewById<View>(R.id.authorKloutScoreLayout) as RelativeLayout
            kloutLayout.visibility = View.GONE
        }
    }

    /**
     * One ProviderSummary is built per author-data entry of each handle, with providers in the
     * same sorted order as the header icons. Each summary becomes a row in the summary layout. If
     * the first summary has a non-empty URL, tapping the avatar opens it.
     */
    private fun bindProviderSummary() {
        val author = profileRepo?.author
        val person: Person? = profileRepo?.person
        val personProviders: ArrayList<ProviderType>? = person?.handles?.keys?.let { ArrayList(it) }
        // The author must be non-null here, unlike in bindAuthorHeader, which tolerates a missing
        // author.
        val authorProvider: ProviderType = ProviderType.createProviderTypeFromString(author!!.network)
        ProviderDisplayHelper.sortProviders(personProviders!!, authorProvider)

        val authorProviderSummaryLayout = fragmentView!!.findViewById<View>(R.id.authorProviderSummaryLayout) as LinearLayout

        val providerSummaryList = ArrayList<ProviderSummary>()

        if (personProviders != null) {
            for (provider in personProviders) {
                val instanceData = person!!.handles[provider]
                for (authorData in instanceData!!.authorDataList) {
                    val providerI = providerRepo!!.getProvider(provider, authorData.providerInstanceId)
                    providerSummaryList.add(ProviderSummary(authorData, providerI))
                }
            }
        }

        if (providerSummaryList.isNotEmpty()) {
            // "First" means the first author-data entry of the first provider after sorting.
            val firstUrl = providerSummaryList[0].firstUrl()
            if (!StringUtils2.isEmpty(firstUrl)) {
                fragmentView?.findViewById<View>(R.id.authorProfileImage)?.setOnClickListener {_ ->
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(firstUrl));
                    activity?.startActivity(i);
                }
            }
        }


        authorProviderSummaryLayout.removeAllViews()
        val adapter = ProviderSummaryAdapter(activity, providerSummaryList)
        val count = adapter.count
        for (idx in 0..count-1) {
            val summaryView = adapter.getView(idx, null, view as ViewGroup)
            authorProviderSummaryLayout.addView(summaryView)
        }
    }

    /**
     * Otto calls this when AuthorDetailFragment posts its details response; the event itself is
     * ignored and the repo is read again.
     */
    @Subscribe
    fun authorDetailsLoaded(evt: AuthorDetailFragment.DetailsResponseEvent?) {
        refreshViews()
    }
}
