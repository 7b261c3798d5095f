/*
 * Injects its dependencies from the application component when attached. It inflates the layout in
 * onCreateView and hands the context and user repository to LannoDexHelper.startChat when the chat
 * row is clicked. The fragment is registered on the event bus only between onResume and onPause.
 */
package com.melvetro.socialweb.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.BaseFragment
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.utils.LannoDexHelper
import com.squareup.otto.Bus
import javax.inject.Inject

/**
 * Support screen that starts a chat when its chat item is tapped.
 */
class SupportFragment : BaseFragment() {
    /**
     * Set by injectSupportFragment in onAttach, and left null if the application has no component.
     */
    @JvmField @Inject var userRepo: UserRepo? = null
    @JvmField @Inject var bus: Bus? = null

    private var rootView: View? = null
    private var onChatlayout: LinearLayout? = null
    /**
     * context is null once the fragment is detached.
     */
    private fun onStartChat() {
            LannoDexHelper.startChat(context, userRepo)
    }

    /**
     * Injection runs here, before onCreateView and onResume use userRepo and bus.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val lswApplication = activity.application as LSWApplication
        lswApplication.appComponent?.injectSupportFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.support_fragment_layout, container, false)
        onChatlayout = rootView?.findViewById(R.id.onChatStart)
        onLoadContent()
        return rootView
    }

    /**
     * Called from onCreateView after onChatlayout is looked up; if the layout has no such view, no
     * listener is set.
     */
    fun onLoadContent() {
        onChatlayout?.setOnClickListener {
            onStartChat()
        }
    }

    /**
     * Pairs with the register call in onResume; both need bus to have been injected, or the !!
     * throws.
     */
    override fun onPause() {
        super.onPause()
        bus!!.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus!!.register(this)
        if (isAdded) {
            return
        }
    }


}
