/*
 * Gives subclasses protected helpers that start the analytics login, the analytics module data
 * load, and the scheduled-posts user check. All three helpers rely on the fields that onCreate
 * injects. Two of them dereference those fields with !! and throw if injection did not happen,
 * while the module-load helper skips its call when its manager is null.
 */
package com.melvetro.socialweb.common

import android.annotation.SuppressLint
import android.os.Bundle
import app.util.AuthUrls
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.di.BaseActionBarActivity
import com.melvetro.socialweb.repo.CompanyInfoRepo
import com.melvetro.socialweb.repo.ScheduledPostsRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager
import javax.inject.Inject

/**
 * Base activity that injects the session managers and repositories when it is created, so that they are
 * instantiated on startup.
 */
@SuppressLint("Registered")
open class PreCacheInitBaseInjectionActivity() : BaseActionBarActivity()
{
    ////////////////////////
    // Properties
    ////////////////////////
    
    @Inject
    @JvmField
    var companyRepo : CompanyInfoRepo? = null
    
    @Inject
    @JvmField
    var analyticsSessionManager : AnalyticsSessionManager? = null
    
    @Inject
    @JvmField
    var analyticsModuleRepoLoadManager : AnalyticsModuleRepoLoadManager? = null
    
    @Inject
    @JvmField
    var userRepo : UserRepo? = null
    
    @Inject
    @JvmField
    var sessionManager : SessionManager? = null
    
    @Inject
    @JvmField
    var scheduledPostsRepo : ScheduledPostsRepo? = null
    
    ////////////////////////
    // Functions
    ////////////////////////
    
    protected fun requestAnalyticsLogin()
    {
        // Gathers five values for loginAnalytics: an authenticate URL built from the app context,
        // the stored auth token, the company key, the active user's id, and the business-hours
        // flag, the last two as strings.
        val analytics = analyticsSessionManager!!
        val authenticateUrl = AuthUrls.buildAuthenticateUrl( applicationContext )
        val authToken = SharedPreferenceManager.getAuthTokenPref( applicationContext )
        val companyKey = companyRepo!!.companyKey
        // Throws if there is no active user.
        val userId = userRepo!!.getActiveUser()!!.id.toString()
        // A Boolean becomes "true" or "false".
        val businessHrs = companyRepo!!.businessHoursEnabled.toString()
        
        analytics.loginAnalytics( authenticateUrl, authToken, companyKey, userId, businessHrs )
    }
    
    protected fun requestAnalyticsModuleRepoLoad()
    {
        // the load manager may not be injected
        if ( analyticsModuleRepoLoadManager != null )
        {
            // Runs only when the manager was injected; otherwise the call does nothing.
            analyticsModuleRepoLoadManager!!.requestLoadAppData()
        }
    }
    
    protected fun requestPublisherRepoLoad()
    {
        // Throws if scheduledPostsRepo was not injected.
        scheduledPostsRepo!!.verifyUser()
    }
    
    ////////////////////////
    // Overrides
    ////////////////////////
    
    override fun onCreate( savedInstanceState : Bundle? )
    {
        // Injection follows super.onCreate; if appComponent is null, every injected field stays
        // null.
        super.onCreate( savedInstanceState )
        
        ( application as LSWApplication ).appComponent?.injectPreCacheInitBaseInjectionActivity( this )
    }
}
