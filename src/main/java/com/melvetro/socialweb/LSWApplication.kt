/*
 * Sets up the application process. onCreate builds the library component, builds the app component
 * from it and injects the repositories and managers into this object. It then creates a
 * notification channel, hands cacheManager to sessionManager, asks Firebase for the push token and
 * sets up Pendo and FeatureFlags. Every activity started through this context first passes through
 * rewriteBrowserIntent.
 */
package com.melvetro.socialweb

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.melvetro.socialweb.analytics.AnalyticsConversationsFragment
import com.melvetro.socialweb.di.ObjectMapperModule
import com.melvetro.socialweb.di.SocialWebComponent
import com.melvetro.socialweb.di.SocialWebComponent2
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule
import com.melvetro.socialweb.repo.AuthorRepo
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.CaseDispositionRepo
import com.melvetro.socialweb.repo.CompanyInfoRepo
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.FavoriteRepo
import com.melvetro.socialweb.repo.HandleTimeRepository
import com.melvetro.socialweb.repo.NotificationRepo
import com.melvetro.socialweb.repo.ProvideHelpRepository
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.ResponseDraftRepo
import com.melvetro.socialweb.repo.ScheduledPostsRepo
import com.melvetro.socialweb.repo.SmartViewRepo
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialwebanalytics.di.DaggerWrapper
import com.melvetro.socialwebanalytics.di.LibAppComponent
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager
import com.melvetro.socialwebanalytics.repo.AnalyticsWorkqueueRepo
import com.melvetro.socialwebanalytics.repo.DashboardRepo
import com.melvetro.socialwebanalytics.utils.CoreAppBridge
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange
import android.app.Application
import androidx.multidex.MultiDex
import javax.inject.Inject
import sdk.pendo.io.Pendo
import features.FeatureFlags

/**
 * Implements CoreAppBridge, so the analytics library can get a conversations fragment and the
 * viewer-only flag from the app.
 */
class LSWApplication : Application(), CoreAppBridge {
	private var libAppComponent : LibAppComponent? = null
	@JvmField
	var appComponent: SocialWebComponent? = null

	/**
	 * Set by injectLSWApplication in onCreate, and read by onPushTokenFetched and sessionManager.
	 */
	@JvmField
	@Inject
	var cacheManager: CacheManager? = null

	/**
	 * Every lateinit field throws if it is read before injectLSWApplication has run.
	 */
	@Inject
	lateinit var tagRepo: TagRepo

	@Inject
	lateinit var favoriteRepo: FavoriteRepo

	/**
	 * hideAgentsInfo reads this with !!, so it must be injected before that bridge call.
	 */
	@JvmField
	@Inject
	var userRepo: UserRepo? = null

	@Inject
	lateinit var cacheRepo: ScheduledPostsRepo

	@Inject
	lateinit var userCacheRepo: NotificationRepo

	@Inject
	lateinit var workQueueRepo: ResponseDraftRepo

	@Inject
	lateinit var liaRepo: AuthorRepo

	@Inject
	lateinit var conversationRepo: ConversationRepo

	@Inject
	lateinit var workQueueApiRepo: HandleTimeRepository

	@Inject
	lateinit var dataRepo: CompanyInfoRepo

	@Inject
	lateinit var privateMessageRepo: ProvideHelpRepository

	@Inject
	lateinit var settingsRepo: WorkQueueRepo

	@Inject
	lateinit var tokenRepo: SmartViewRepo

	@Inject
	lateinit var dashboardDataRepo: TokenRepo

	@Inject
	lateinit var smartViewRepo: CaseDispositionRepo

	@Inject
	lateinit var notificationRepo: ProviderRepository

	@Inject
	lateinit var dashboardRepo: DashboardRepo

	@Inject
	lateinit var currentConversationRepo: CurrentConversationRepo

	@Inject
	lateinit var analyticsWorkqueueRepo: AnalyticsWorkqueueRepo

	@Inject
	lateinit var analyticsModuleRepoLoadManager: AnalyticsModuleRepoLoadManager

	@JvmField
	@Inject
	var sessionManager: SessionManager? = null

	/**
	 * Runs after setupPendo, and all it does is call FeatureFlags.setup with this application.
	 */
	private fun initPendo() {
		FeatureFlags.setup(this, false)
	}

	/**
	 * The order matters: initDagger reads libAppComponent with !!, so that component is built
	 * first. Injection has to finish before sessionManager, cacheManager and the push-token
	 * callback use the injected fields.
	 */
	override fun onCreate() {
		super.onCreate()
		instance = this
		libAppComponent = DaggerWrapper.buildLibComponent(this)
		initDagger()
		appComponent?.injectLSWApplication(this)
		try {
			val packageInfo = packageManager.getPackageInfo("com.melvetro.socialweb", 0)
			val versionCode = packageInfo.versionCode
		} catch (e: Exception) {
		}

		// Notification channels exist only from API 26, and creating the channel again with the
		// same id on each start leaves the existing one in place.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			val channelId = getString(R.string.default_notification_channel_id)
			val channelName = getString(R.string.default_notification_channel_name)
			val notificationManager =
							getSystemService(NotificationManager::class.java)
			notificationManager.createNotificationChannel(
							NotificationChannel(channelId,
											channelName, NotificationManager.IMPORTANCE_LOW))
		}

		// If sessionManager was not injected, the ?. call skips the hand-off.
		sessionManager?.setCacheManager(cacheManager)
		// The token arrives later, and onPushTokenFetched handles it on the task listener's main
		// thread.
		fetchPushToken()
		setupPendo()
		initPendo()
	}

	private fun setupPendo() {
		val pendoKey = "YOUR_PENDO_APP_KEY"
		Pendo.setup(this, pendoKey, null, null)
	}

	/**
	 * Throws if it runs before libAppComponent is built.
	 */
	private fun initDagger() {
		appComponent = SocialWebComponent2.builder()
						.setLibAppComponent(libAppComponent!!)
						.setAppModule(ObjectMapperModule())
						.setCommonModule(LSWCommonInjectModule(this))
						.build()
	}

	private fun fetchPushToken() {
		val application = this
		FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onPushTokenFetched(application, task) }
	}

	/**
	 * MultiDex.install has to run here, before onCreate, so that classes in secondary dex files
	 * can load on older runtimes.
	 */
	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(base)
		MultiDex.install(this)
	}

	/**
	 * widgetId is set as the fragment's stream id, dashboardId as its widget id and
	 * inboundBreachTime as its since time.
	 */
	override fun getConversationsFragment(dashboardId: String, widgetId: String, inboundBreachTime: Long?, liveDataDateRange: LiveDataDateRange, pageSize: Int?): Fragment {
		val conversationsFragment = AnalyticsConversationsFragment.newInstance()
		conversationsFragment.setStreamId(widgetId)
		conversationsFragment.setWidgetId(dashboardId)
		conversationsFragment.setSinceTime(inboundBreachTime)
		conversationsFragment.setDateRange(liveDataDateRange)
		conversationsFragment.setPageSize(pageSize)
		return conversationsFragment
	}

	fun rewriteBrowserIntent(intent: Intent?): Intent? {
		val restrictionsManager: RestrictionsManager
		var appRestrictions: Bundle? = null
		// Below API 21, appRestrictions stays null, so no rewrite happens.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			restrictionsManager = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
			appRestrictions = restrictionsManager.applicationRestrictions
		}
		if (intent?.action == Intent.ACTION_VIEW) {
			val originalUri = intent.dataString
			if (originalUri != null && appRestrictions != null && appRestrictions.getString("browserScheme") != null) {
				val replacementScheme = appRestrictions.getString("browserScheme") + "://"
				var replacementUriScheme = replacementScheme
				if (replacementScheme.equals("microsoft-edge-https://", true)) {
					replacementUriScheme = "microsoft-edge:https://"
				} else if (replacementScheme.equals("googlechrome://", true)) {
					replacementUriScheme = "googlechrome://navigate?url="
				}

				//If browser scheme was set in managed app config replace the default http:// or https:// scheme
				if (originalUri.startsWith("http://") || originalUri.startsWith("https://")) {
					val mappedUri = Regex("^(http|https)://").replace(originalUri, replacementUriScheme)
					val rewrittenIntent = Intent(intent)
					rewrittenIntent.data = Uri.parse(mappedUri)
					return rewrittenIntent
				}
			}
		}
		return intent
	}

	override fun startActivity(intent: Intent?) {
		super.startActivity(rewriteBrowserIntent(intent))
	}

	override fun startActivity(intent: Intent?, options: Bundle?) {
		super.startActivity(rewriteBrowserIntent(intent), options)
	}

	/**
	 * Throws if userRepo was not injected.
	 */
	override fun hideAgentsInfo(): Boolean {
		return userRepo!!.isDashboardViewerOnly()
	}

	companion object {
		private var instance: LSWApplication? = null
		@JvmStatic
		fun getInstance(): LSWApplication? {
			return instance
		}

		/**
		 * Skips failed tasks, and passes the token to cacheManager only when it is non-null and
		 * differs from the value in shared preferences.
		 */
		private fun onPushTokenFetched(application: LSWApplication, task: Task<String>) {
			if (!task.isSuccessful) {
				return
			}
			val token = task.result
			if (token != null && token != SharedPreferenceManager.getNotificationChannelPref(application.applicationContext)) {
				if (application.cacheManager != null) {
					application.cacheManager?.setNotificationChannel(application.applicationContext, token)
				}
			}
		}
	}
}
