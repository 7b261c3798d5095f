/*
 * Checks the three panels of the loading_view layout (progress bar, load error, relogin) on a bare
 * Robolectric activity. Each test works in a fixed order: it puts the panels into a state with a
 * static LoaderFragment helper, then binds the click listeners with a counting RequestMaker, then
 * clicks a panel. It then checks what that click did: how many reloads were requested, whether the
 * auth token was cleared, and which activity was started.
 */
package com.melvetro.socialweb.common

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.AndroidContextProvider
import com.melvetro.socialweb.session.LoginActivity
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The loading panel every loader screen shares: a failed load offers a retry, a second failed retry
 * sends the user to login, and an expired session offers a fresh login.
 */
@RunWith(RobolectricTestRunner::class)
class LoaderFragmentTest {
    /**
     * setup() takes the activity through create, start and resume, so the view can be set as its
     * content and started activities can be read from its shadow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = LayoutInflater.from(activity).inflate(R.layout.loading_view, null).also { activity.setContentView(it) }
    /**
     * JUnit builds a new test instance per method, so this count starts at zero in each test.
     */
    private var requests = 0
    private val reloader = object : RequestMaker {
        override fun makeRequest() { requests++ }
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    private fun visible(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun failedLoadRetriesThenSendsToLogin() {
        LoaderFragment.showLoadingError(activity)
        assertEquals(listOf(false, true, false), listOf(visible(R.id.loadingProgressBar), visible(R.id.errorLoadingLayout), visible(R.id.errorReloginLayout)))

        LoaderFragment.bindClickListeners(view, reloader, null)
        view.findViewById<View>(R.id.errorLoadingLayout).performClick()
        assertEquals(1, requests)
        // After one retry no activity has been started, so the first click only reloads.
        assertNull(shadowOf(activity).nextStartedActivity)

        // The second click still reloads (count 2) and also starts LoginActivity.
        view.findViewById<View>(R.id.errorLoadingLayout).performClick()
        assertEquals(2, requests)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun expiredSessionResetsAndOpensLogin() {
        // A token is stored first, so the empty string read after the click shows that the relogin
        // click cleared it.
        SharedPreferenceManager.setAuthTokenPref(activity, "token")
        val sessionManager = SessionManager(AndroidContextProvider(activity.application), Bus(ThreadEnforcer.ANY), ObjectMapper())
        LoaderFragment.handleUnauthorized(activity)
        assertEquals(listOf(false, false, true), listOf(visible(R.id.loadingProgressBar), visible(R.id.errorLoadingLayout), visible(R.id.errorReloginLayout)))

        LoaderFragment.bindClickListeners(view, reloader, sessionManager)
        view.findViewById<View>(R.id.errorReloginLayout).performClick()
        assertEquals("", SharedPreferenceManager.getAuthTokenPref(activity))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Zero requests shows that the relogin panel never calls the reloader.
        assertEquals(0, requests)
    }
}
