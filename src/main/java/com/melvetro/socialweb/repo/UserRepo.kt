/*
 * Holds the signed-in user's session state in memory: company details, the active user, role flags
 * derived from that user's roles, agent signatures, the known users, review rules and a Twitter
 * friendship cache keyed by token and screen name. load(SessionInfo) fills the company and role
 * fields, reports them to Crashlytics, writes prefs and starts an analytics session, and then
 * requests a chat session whose callback fills jwt, widget id, user id and company key.
 * requestRepoLoad fetches the user list through Retrofit and posts a CacheResponseEvent on the
 * Otto bus, while load(CacheInfo) adds review rules and messaging flags. reset() clears the user,
 * role, token and cache fields between sessions.
 */
package com.melvetro.socialweb.repo

import android.util.Log
import android.widget.ImageView
import app.api.UserApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.BMV2AuthInfo
import com.melvetro.socialweb.common.DualKeyMap
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.api.v2.user.AgentSignature
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.LiaUserPrivateMessageInfo
import com.melvetro.socialweb.serialization.mobile.ReviewRule
import com.melvetro.socialweb.serialization.mobile.TwitterFriendship
import com.melvetro.socialweb.serialization.mobile.session.SessionInfo
import com.melvetro.socialweb.serialization.mobile.session.User
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager
import com.squareup.otto.Bus
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.AnalyticsTracker
import app.util.AvatarUrlResolver
import app.util.CollectionUtils
import app.util.InstanceFactory
import app.util.Logger
import app.util.StringUtils2
import javax.inject.Inject

/**
 * UserApi is the Retrofit service type handed to BaseRepo; service, appContext and bus used below
 * are inherited from it.
 */
class UserRepo @Inject constructor(appContextProvider: ContextProvider,
                                   sessionManager: SessionManager,
                                   bus: Bus,
                                   cacheManager: CacheManager
) : BaseRepo<UserApi>(appContextProvider, sessionManager, bus, cacheManager, UserApi::class.java) {
    companion object {

        /**
         * Role names are compared with role.name using ==, so matching is exact and
         * case-sensitive.
         */
        private const val AGENT_ROLE = "agent"
        private const val SUPERFAN_ROLE = "superfan"
        private const val EXPERT_ROLE = "expert"
        private const val ANALYTICS_ROLE = "analytics"
        private const val PUBLISHER = "publisher"
        private const val PUBLISH_ADMIN = "publish_admin"
        private const val ADMIN = "admin"
        private const val SUPERVISOR = "supervisor"
        private const val SUPPORT_MESSAGING = "support_messaging"
        private const val DASHBOARD_VIEWER = "dashboard_viewer"
        private const val DASHBOARD_CREATOR = "dashboard_creator"
        private const val CAMPAIGN_CREATOR = "campaign_creator"
        /**
         * Has two %s slots, filled in order by profileImageUrl.
         */
        private const val PROFILE_IMAGE_URL_FORMAT = "https://avatars.example/%s/AVATARIMAGE/%s.x150.jpg"

        /**
         * Puts the image location in the first slot and the image id in the second; String.format
         * writes a null argument as the text null, so profileImageUrl(null, "7") still returns a
         * string, with null in the first slot.
         */
        @JvmStatic
        fun profileImageUrl(imageLocation: String?, imageId: String?): String {
            return String.format(PROFILE_IMAGE_URL_FORMAT, imageLocation, imageId)
        }
    }

    /**
     * Read once at construction; setupPrefs checks it for null before starting the analytics
     * session.
     */
    private val context = appContextProvider.context

    private var companyName: String? = null

    private var companyUrl: String? = null

    private var companyId: Long? = null

    /**
     * Null until load(SessionInfo); logCrashUserInfo and setupPrefs dereference it with !! inside
     * try blocks, so a missing user is logged rather than thrown there.
     */
    private var activeUser: User? = null

    /**
     * Role flags are only ever set to true in load(SessionInfo) and back to false in reset(), so
     * reset() must run before a different session is loaded or earlier roles carry over.
     */
    private var isActiveUserAgent: Boolean = false

    private var isActiveUserSuperFan: Boolean = false

    private var isActiveUserExpert: Boolean = false

    private var isPublisherAdmin: Boolean = false

    /**
     * True for any of analytics, dashboard_creator or dashboard_viewer, whereas hasAnalyticsRole
     * is true only for analytics.
     */
    private var hasAnalyticsAccess: Boolean = false

    private var hasAnalyticsRole: Boolean = false

    private var hasDashboardViewerRole: Boolean = false

    private var hasDashboardCreatorRole: Boolean = false

    private var hasPublisherRole: Boolean = false

    private var hasSupportAccess: Boolean = false

    /**
     * Needs both hasPublisherRole from load(SessionInfo) and reachEnabled from load(CacheInfo).
     */
    private var hasPublisherAccess: Boolean = false

    private var isAdmin: Boolean = false

    private var isSupervisor: Boolean = false

    /**
     * Reflects only the most recent chat session callback; stays false while a request is still in
     * flight.
     */
    private var hasChatSessionApiSuccess: Boolean = false

    /**
     * jwt, widgetId, companyKey and userId are filled only by a successful chat session response.
     */
    private var jwt: String? = null

    private var widgetId: String? = null

    private var companyKey: String? = null

    private var isLiaPrivateMessagingEnabled: Boolean = false

    private var liaUserPrivateMessageInfo: LiaUserPrivateMessageInfo? = null

    /**
     * String id from the chat session response, separate from activeUser.id.
     */
    private var userId: String? = null

    /**
     * Keyed by user id; if the list holds the same id twice, the later user wins.
     */
    private val userMap = HashMap<Long, User>()

    private val agentUsers = ArrayList<User>()

    private var activeUserHasSubmitterReviewRules: Boolean = false

    /**
     * load(CacheInfo) adds to this map without clearing it; only reset() empties it.
     */
    private val activeUserReviewerReviewRuleMap = HashMap<Long, ReviewRule>()

    /**
     * An entry is found only when both the token id and the screen name match.
     */
    private val twitterFriendship = DualKeyMap<Long, String, FriendshipCacheEntry>()

    /**
     * Default signature, used whenever no network-specific signature matches.
     */
    private var globalAgentSignature: AgentSignature? = null
    private val agentSignaturesMap = HashMap<String, AgentSignature>()

    fun hasChatSessionApiSuccess(): Boolean {
        return hasChatSessionApiSuccess
    }
             /**
              * Asynchronous: returns at once and the fields are set later in the callback. If
              * service is null, no request is made and the flag keeps its old value.
              */
             fun getChatSessionRequest() {
        service?.run {
            val callback = this.getChatSession(SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
            callback?.enqueue(object : Callback<ApiResult<BMV2AuthInfo>> {
                override fun onFailure(call: Call<ApiResult<BMV2AuthInfo>>, t: Throwable) {
                    hasChatSessionApiSuccess = false
                }

                override fun onResponse(call: Call<ApiResult<BMV2AuthInfo>>,
                                        response: Response<ApiResult<BMV2AuthInfo>>
                ) {
                    // Compared with == true because body() can be null; a null body counts as
                    // failure.
                    if (response.body()?.success() == true) {
                        setJwt(response.body()?.data?.jwt)
                        setWidgetId(response.body()?.data?.widgetId)
                        userId = response.body()?.data?.userId
                        setCompanyKey(response.body()?.data?.companyKey)
                        hasChatSessionApiSuccess = true
                    }
                    else {
                        hasChatSessionApiSuccess = false
                    }
                }
            })

        }
    }

    fun getJwt(): String? {
                return jwt
            }

    /**
     * Returns the stored info only when tokenId equals its tokenId. With a stored tokenId of 5,
     * passing 5 returns it, while 6 or null returns null.
     */
    fun getLiaUserPrivateMessageInfo(tokenId: Long?): LiaUserPrivateMessageInfo? {
        var privateMsgInfo = liaUserPrivateMessageInfo

        if (liaUserPrivateMessageInfo == null) {
            return null
        }

        if (tokenId != null && liaUserPrivateMessageInfo != null && tokenId.equals(liaUserPrivateMessageInfo!!.tokenId)) {
            privateMsgInfo = liaUserPrivateMessageInfo
        } else {
            privateMsgInfo = null
        }

        return privateMsgInfo
    }

    /**
     * Builds a fresh instance of the given event class, attaches the error and code, and posts it.
     * onFailure passes code 0 with the throwable; an unsuccessful response passes its HTTP code
     * with a null error. Nothing is posted when repoEvent is null or no instance is created.
     */
    private fun handleFailure(error: Throwable?, repoEvent: Class<out CacheResponseEvent>?, code: Int) {
        val responseEvent = repoEvent?.run { InstanceFactory.create(this) }

        if (responseEvent != null) {
            Log.e("LSW", "Error loading user repo")
            responseEvent.setError(error, code)
            bus.post(responseEvent)
        }
    }

    /**
     * Keeps any exception from Logger.log from reaching the caller.
     */
    private fun logCrashInfo(value: String?) {
        try {
            Logger.log("LSW", value)
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Keys are set in order, so a null value stops the rest. If companyName is null, the user id
     * is set, the !! throws, the exception is logged, and no custom keys are written.
     */
    private fun logCrashUserInfo() {
        try {
            val crashReporting = FirebaseCrashlytics.getInstance()

            crashReporting.setUserId(activeUser!!.id.toString())
            crashReporting.setCustomKey("CompanyName", companyName!!)
            crashReporting.setCustomKey("CompanyUrl", companyUrl!!)
            crashReporting.setCustomKey("IsAgent", isActiveUserAgent.toString())
            crashReporting.setCustomKey("IsExpert", isActiveUserExpert.toString())
            crashReporting.setCustomKey("IsSuperFan", isActiveUserSuperFan.toString())
            crashReporting.setCustomKey("HasPublisherRole", hasPublisherRole.toString())
            crashReporting.setCustomKey("IsPublisherAdmin", isPublisherAdmin.toString())
        } catch (e: Exception) {
            logException(e)
        }

    }

    /**
     * Replaces all signatures. Each default signature overwrites the global one, so the last
     * default in the list wins; the others are keyed by networkKey, and a repeated key keeps the
     * last.
     */
    private fun setAgentSignatures(agentSignatures: List<AgentSignature>) {
        agentSignaturesMap.clear()
        globalAgentSignature = null

        val safeAgentSignatures = CollectionUtils.orEmpty(agentSignatures)

        for (signature in safeAgentSignatures) {
            if (signature.isDefaultSignature) {
                globalAgentSignature = signature
            }
            else {
                agentSignaturesMap[signature.networkKey] = signature
            }
        }
    }

    /**
     * A user is added to agentUsers at most once: the break stops after the first agent or
     * superfan role. Roles [expert, agent, superfan] add the user once.
     */
    private fun setUsers(users: List<User>) {
        userMap.clear()
        agentUsers.clear()

        for (user in users) {
            userMap[user.id] = user

            for (role in user.roles) {
                if (role.name == AGENT_ROLE || role.name == SUPERFAN_ROLE) {
                    agentUsers.add(user)
                    break
                }
            }

        }
    }

    /**
     * The user id pref is written first; the analytics session starts only when company name, url,
     * id and context are all non-null.
     */
    private fun setupPrefs() {
        try {
            SharedPreferenceManager.setUserIdPref(context, activeUser!!.id.toString())

            val currentCompanyName = companyName
            val currentCompanyUrl = companyUrl
            val currentCompanyId = companyId?.toLong()

            if (currentCompanyName != null && currentCompanyUrl != null && currentCompanyId != null) {
                if (context != null) {
                    AnalyticsTracker.startUserSession(
                            activeUser!!,
                            currentCompanyName,
                            currentCompanyUrl,
                            isActiveUserAgent,
                            isActiveUserExpert,
                            isActiveUserSuperFan,
                            currentCompanyId,
                            context
                    )
                }
            }
        } catch (e: Exception) {
            logException(e)
        }

    }

    /**
     * On success the users are replaced and a new instance of the event class, carrying no error,
     * is posted. Network failure and unsuccessful bodies both go to handleFailure. If service is
     * null, nothing is requested or posted.
     */
    override fun requestRepoLoad(event: Class<out CacheResponseEvent>?) {
        service?.run {
            val callback = getCachedUsers(SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
            callback?.enqueue(object : Callback<ApiResult<MutableList<User>>> {
                override fun onFailure(call: Call<ApiResult<MutableList<User>>>, t: Throwable) {
                    handleFailure(t, event, 0)
                }

                override fun onResponse(call: Call<ApiResult<MutableList<User>>>, response: Response<ApiResult<MutableList<User>>>) {
                    // The cast lets the body be checked for null and success before data is read
                    // as a user list.
                    if ((response.body() as ApiResult<*>?)?.success() == true) {
                        setUsers((response.body() as ApiResult<*>).data as List<User>)

                        var responseEvent: CacheResponseEvent? = null

                        if (event != null) {
                            responseEvent = InstanceFactory.create(event)
                        }

                        if (responseEvent != null) {
                            bus.post(responseEvent)
                        }
                    } else {
                        handleFailure(null, event, response.code())
                    }
                }
            })

        }
    }

    /**
     * With a default D and a signature S for key "a": "a" gives S, "b" gives D, and null or empty
     * gives D. With no default, an unmatched key gives null.
     */
    fun getAgentSignature(networkKey: String?): AgentSignature? {
        if (StringUtils2.isEmpty(networkKey)) {
            return globalAgentSignature
        }

        var agentSignature = agentSignaturesMap[networkKey]

        if (agentSignature == null) {
            agentSignature = globalAgentSignature
        }

        return agentSignature
    }

    fun getGlobalAgentSignature(): AgentSignature? = globalAgentSignature

    fun getCompanyName(): String? {
        return companyName
    }

    fun getCompanyUrl(): String? {
        return companyUrl
    }

    fun isActiveUserAgent(): Boolean {
        return isActiveUserAgent
    }

    fun isActiveUserSuperFan(): Boolean {
        return isActiveUserSuperFan
    }

    fun hasAnalyticsAccess(): Boolean {
        return hasAnalyticsAccess
    }

    fun hasPublisherAccess(): Boolean {
        return hasPublisherAccess
    }

    fun hasSupportAccess(): Boolean {
        return hasSupportAccess
    }

    fun setJwt(jwt: String?) {
         this.jwt = jwt
    }
    fun setWidgetId(widgetId: String?) {
        this.widgetId = widgetId
    }
    fun getWidgetId(): String? = widgetId

    fun setCompanyKey(companyKey: String?) {
        this.companyKey = companyKey
    }

    fun getCompanyKey(): String? = companyKey

    fun isActiveUserExpert(): Boolean {
        return isActiveUserExpert
    }

    /**
     * True only for an expert holding no agent, superfan, admin or supervisor role; expert plus
     * admin gives false.
     */
    fun isExpertOnly(): Boolean {
        return isActiveUserExpert && !isAgentOrSuperFan() && !isAdmin && !isSupervisor
    }

    fun isAgentOrSuperFan(): Boolean {
        return isActiveUserAgent || isActiveUserSuperFan
    }

    fun isPublisherAdmin(): Boolean {
        return isPublisherAdmin
    }

    fun isAdmin(): Boolean {
        return isAdmin
    }

    fun isLiaPrivateMessagingEnabled(): Boolean {
        return isLiaPrivateMessagingEnabled
    }

    /**
     * Viewer plus creator gives false; viewer alone gives true.
     */
    fun isDashboardViewerOnly(): Boolean {
        return hasDashboardViewerRole && !hasAnalyticsRole && !hasDashboardCreatorRole
    }

    fun isLSWUser(): Boolean {
        return isActiveUserAgent || isActiveUserSuperFan || isActiveUserExpert
    }

    /**
     * Returns false when there is no active user.
     */
    fun isSignatureOptOutAllowed(): Boolean {
        if (activeUser != null && activeUser!!.allowedSignatureOptOut) {
            return true
        }

        return false
    }

    /**
     * cacheInfo must not be null, because the !! throws. hasPublisherAccess is set only if
     * load(SessionInfo) has already set hasPublisherRole; called in the other order, it stays
     * false.
     */
    override fun load(cacheInfo: CacheInfo?) {
        activeUserHasSubmitterReviewRules = cacheInfo!!.hasReviewRule

        if (cacheInfo.reviewerReviewRules != null) {
            for (reviewRule in cacheInfo.reviewerReviewRules) {
                activeUserReviewerReviewRuleMap[reviewRule.id] = reviewRule
            }
        }

        isLiaPrivateMessagingEnabled = cacheInfo.liaPrivateMessagingEnabled

        if (cacheInfo.reachEnabled && hasPublisherRole) {
            hasPublisherAccess = true
        }
    }

    /**
     * The default profile image is shown while loading and also when loading fails.
     */
    fun loadActiveUserProfileImage(picasso: Picasso, imageView: ImageView?) {
        val userProfileImageUrl = AvatarUrlResolver.resolve(companyUrl, activeUser)

        picasso.load(userProfileImageUrl)
                .placeholder(R.drawable.default_user_profile_img)
                .error(R.drawable.default_user_profile_img)
                .into(imageView)
    }

    fun getActiveUser(): User? {
        return activeUser
    }

    fun getUser(userId: Long?): User? {
        return userMap[userId]
    }

    /**
     * Returns the backing list itself, which later setUsers and reset calls clear and refill.
     */
    fun getAgents(): List<User> {
        return agentUsers
    }

    fun activeUserHasReviewerReviewRule(ruleId: Long?): Boolean {
        return activeUserReviewerReviewRuleMap.containsKey(ruleId)
    }

    fun activeUserHasSubmitterReviewRules(): Boolean {
        return activeUserHasSubmitterReviewRules
    }

    fun setLiaUserPrivateMessageInfo(liaUserPrivateMessageInfo: LiaUserPrivateMessageInfo?) {
        this.liaUserPrivateMessageInfo = liaUserPrivateMessageInfo
    }

    fun getUserId(): String? {
        return userId
    }

    /**
     * An entry whose getFreshFriendship() gives null is removed, so this returns null and
     * updateTwitterFriendship can store a new entry.
     */
    fun getTwitterFriendship(tokenId: Long, screenName: String): TwitterFriendship? {
        val cachedTwitterFriendship = twitterFriendship[tokenId, screenName]
        var selectedTwitterFriendship: TwitterFriendship? = null

        if (cachedTwitterFriendship != null) {
            selectedTwitterFriendship = cachedTwitterFriendship.getFreshFriendship()

            if (selectedTwitterFriendship == null) {
                twitterFriendship.remove(tokenId, screenName)
            }
        }

        return selectedTwitterFriendship
    }

    /**
     * Rejects a null token id or an empty screen name by returning false; otherwise it replaces
     * any entry under the same pair.
     */
    fun updateTwitterFriendship(friendship: TwitterFriendship): Boolean {
        val tokenId = friendship.tokenId

        if (tokenId == null || StringUtils2.isEmpty(friendship.screenName)) {
            return false
        }

        twitterFriendship.put(tokenId, friendship.screenName, FriendshipCacheEntry(friendship))
        return true
    }

    /**
     * Updates only an entry that already exists; when nothing is cached it returns false and adds
     * nothing.
     */
    fun tokenNowFollowingTwitterScreenName(tokenId: Long, screenName: String): Boolean {
        val alreadyInCache = twitterFriendship[tokenId, screenName]

        if (alreadyInCache != null) {
            alreadyInCache.markFollowing()
            return true
        }

        return false
    }

    /**
     * super.reset() runs first, then this class's fields are cleared.
     */
    override fun reset() {
        super.reset()

        companyName = null
        companyUrl = null
        activeUser = null
        isActiveUserAgent = false
        isActiveUserSuperFan = false
        isActiveUserExpert = false
        isPublisherAdmin = false
        hasAnalyticsAccess = false
        hasAnalyticsRole = false
        hasPublisherRole = false
        hasPublisherAccess = false
        hasSupportAccess = false
        hasDashboardCreatorRole = false
        hasDashboardViewerRole = false
        isAdmin = false
        isSupervisor = false

        jwt = null
        widgetId = null
        companyKey = null
        userId = null
        hasChatSessionApiSuccess = false

        userMap.clear()
        agentUsers.clear()
        activeUserHasSubmitterReviewRules = false
        activeUserReviewerReviewRuleMap.clear()
        twitterFriendship.clear()

        isLiaPrivateMessagingEnabled = false
        liaUserPrivateMessageInfo = null

        this.agentSignaturesMap.clear()
        globalAgentSignature = null

        logCrashInfo("UserRepo has been reset.")
    }

    /**
     * Order matters: company and user fields, then role flags, then signatures, then crash
     * logging, prefs and analytics, which read those flags, and finally the chat session request.
     */
    fun load(session: SessionInfo) {
        logCrashInfo("User repo load called.")
        companyName = session.companyName
        companyUrl = session.companyUrl
        companyId = session.companyId
        activeUser = session.user

        // session.user must be non-null; this !! is outside any try, so it throws to the caller.
        for (role in activeUser!!.roles) {
            if (role.name == AGENT_ROLE) {
                isActiveUserAgent = true
            }

            if (role.name == EXPERT_ROLE) {
                isActiveUserExpert = true
            }

            if (role.name == SUPERFAN_ROLE) {
                isActiveUserSuperFan = true
            }

            if (role.name == ANALYTICS_ROLE || role.name == DASHBOARD_CREATOR || role.name == DASHBOARD_VIEWER) {
                hasAnalyticsAccess = true
            }
            if (role.name == ANALYTICS_ROLE) {
                hasAnalyticsRole = true
            }
            if (role.name == DASHBOARD_VIEWER) {
                hasDashboardViewerRole = true
            }
            if (role.name == DASHBOARD_CREATOR) {
                hasDashboardCreatorRole = true
            }
            if (role.name == ANALYTICS_ROLE) {
                // Writes the pref each time an analytics role is seen; it never sets the pref to
                // false here.
                AnalyticsSharedPreferenceManager.setCanViewDefaultDashboardPref(context, true)
            }

            if (role.name == PUBLISHER || role.name == PUBLISH_ADMIN || role.name == CAMPAIGN_CREATOR) {
                hasPublisherRole = true
            }

            if (role.name == PUBLISH_ADMIN) {
                isPublisherAdmin = true
            }

            if (role.name == ADMIN) {
                isAdmin = true
            }

            if (role.name == SUPERVISOR) {
                isSupervisor = true
            }

            if (role.name == SUPPORT_MESSAGING) {
                hasSupportAccess = true
            }

        }

        // Signatures are replaced from the active user's list each time a session is loaded.
        activeUser?.run {
            this@UserRepo.setAgentSignatures(this.agentSignatures)
        }


        activeUser?.run {
            logCrashInfo("${this.email}" +
                    "CompanyName${companyName}" +
                    "CompanyUrl${companyUrl}" +
                    "IsAgent${isActiveUserAgent}" +
                    "IsSuperFan${isActiveUserSuperFan}" +
                    "IsExpert${isActiveUserExpert}")
        }

        // Runs after the role loop so the reported flags reflect this session's roles.
        logCrashUserInfo()
        setupPrefs()
        getChatSessionRequest()
    }

    fun setCompanyName(companyName: String?) {
        this.companyName = companyName
    }

    fun setCompanyUrl(companyUrl: String?) {
        this.companyUrl = companyUrl
    }

    /**
     * Overrides the flag derived from the admin role until the next load or reset.
     */
    fun setAdmin(admin: Boolean) {
        isAdmin = admin
    }

    fun getHasChatSessionApiSuccess() = hasChatSessionApiSuccess


}
