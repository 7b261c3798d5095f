/*
 * Injected activity base that builds on the notification and intent handling of
 * BaseActionBarActivity. Its dependencies are filled from the application's component before
 * super.onCreate. Permission results go to a subclass that implements PermissionCallback. Each
 * resume records whether SplashRedirector reported a redirect. Subclasses must handle the three
 * agent-state events, and they can open the agent-state dialog or overlay.
 */
package com.melvetro.socialweb.di

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.agentState.AgentStateFragment
import com.melvetro.socialweb.agentState.AgentStateOverlayFragment
import com.melvetro.socialweb.common.PermissionCallback
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.CacheManager
import com.squareup.otto.Bus
import javax.inject.Inject
import app.util.PermissionHelper
import app.util.SplashRedirector

abstract class BaseInjectionActivity : BaseActionBarActivity() {

    /**
     * Recomputed on every onResume and exposed only through splashActivityStarted.
     */
    private var startedSplashActivity = false

    @set:Inject
    protected open var cacheManager: CacheManager? = null
    @Inject protected open lateinit var bus: Bus
    @Inject protected lateinit var agentStateRepo: AgentStateRepository

    private var permissionsCallback: PermissionCallback? = null

    /**
     * Each concrete screen must supply handlers for the fetch, update and other agent-state events
     * of AgentStateRepository.
     */
    abstract fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent)
    abstract fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent)
    abstract fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent)

    override fun onCreate(savedInstanceState: Bundle?) {
        // If appComponent is null, injection is skipped and the lateinit bus and agentStateRepo
        // throw on first access.
        val lswApp = application as LSWApplication
        val component = lswApp.appComponent
        component?.injectBaseInjectionActivity(this)

        super.onCreate(savedInstanceState)
    }

    /**
     * Only the first grant result is checked, so when several permissions are requested together,
     * the rest are ignored.
     */
    private fun checkIfPermissionsGranted(grantResults: IntArray, requestCode: Int) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Code 3 reports success straight away, while codes 1 and 2 hand on to
            // PermissionHelper.requestPermissions instead of calling the callback.
            if (requestCode == 3) {
                permissionsCallback!!.permissionsGranted()
            } else { // single-permission requests
                PermissionHelper.requestPermissions(this)
            }
        } else {
            // An empty array, meaning a cancelled request, counts as a denial.
            permissionsCallback!!.permissionsDenied()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A screen that is no PermissionCallback hands the result on, e.g. to the notification
        // permission launcher of BaseActionBarActivity.
        permissionsCallback = this as? PermissionCallback
            ?: return super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Any request code other than 1, 2 or 3 is dropped here without notifying the callback.
        when (requestCode) {
            3 ->
                checkIfPermissionsGranted(grantResults, 3)
            1 ->
                checkIfPermissionsGranted(grantResults, 1)
            2 ->
                checkIfPermissionsGranted(grantResults, 2)
        }
    }

    override fun onResume() {
        super.onResume()

        // A null cacheManager yields false, so splashActivityStarted reports false until injection
        // provides one.
        startedSplashActivity = cacheManager?.let { SplashRedirector.redirectIfNeeded(it, this) } ?: false
    }

    protected fun splashActivityStarted(): Boolean {
        return startedSplashActivity
    }

    protected fun openAgentStateFragment() {

        val manager = supportFragmentManager
        val dialog: DialogFragment?

        if (supportFragmentManager.findFragmentByTag("AgentStateFragment") != null) {
            // Reuses a dialog that is already registered under the tag; the cast throws if that
            // tag holds a different fragment type.
            dialog = supportFragmentManager.findFragmentByTag("AgentStateFragment") as AgentStateFragment
        } else {
            dialog = AgentStateFragment.newInstance()
        }

        // Shown only when not yet added, so repeated calls do not stack duplicate dialogs.
        if (dialog?.isAdded == false) dialog.show(manager, "AgentStateFragment")
    }

    protected fun openAgentStateOverlayFragment(containerId: Int) {
        val manager = supportFragmentManager

        // Without a stored agent state, nothing is placed in the container.
        val agentStateSession = agentStateRepo.store ?: return

        // Creation and initialisation of AgentStateFragment overlay
        manager.beginTransaction().replace(
                containerId,
                AgentStateOverlayFragment.factory.newInstance(agentStateRepo.store!!)
        ).commit()
    }
}
