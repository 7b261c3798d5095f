/*
 * Copies company settings out of the loaded CacheInfo into fields that other code reads, and also
 * keeps the company key in shared preferences.
 */
package com.melvetro.socialweb.repo

import app.api.UserApi
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import javax.inject.Inject

class CompanyInfoRepo @Inject constructor(
        private val appContextProvider: ContextProvider,
        sessionManager: SessionManager,
        bus: Bus,
        cacheManager: CacheManager
) : BaseRepo<UserApi>(appContextProvider, sessionManager, bus, cacheManager, UserApi::class.java) {

    var companyKey: String? = null
    var businessHoursEnabled: Boolean = false

    override fun load(cacheInfo: CacheInfo?) {
        // Requires a non-null CacheInfo; CacheManager.loadCaches always passes one.
        companyKey = cacheInfo!!.companyKey
        businessHoursEnabled = cacheInfo.businessHoursEnabled
        SharedPreferenceManager.setCompanyKey(appContextProvider.context, companyKey)
    }

}
