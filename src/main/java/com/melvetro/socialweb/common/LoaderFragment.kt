/*
 * Abstract fragment base that inflates a shared loading view and shows one of four states by
 * toggling visibility: a progress bar, a loading error, a relogin prompt, or a download prompt.
 * Subclasses implement RequestMaker, and tapping the loading error calls their makeRequest again.
 * The companion's helpers look up views in the Activity passed to them, not in this fragment's
 * view. The companion also holds one retry counter shared by every instance. On resume the
 * fragment registers on the bus, then either redirects for first-time setup or reads its
 * arguments.
 */
package com.melvetro.socialweb.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.SplashRedirector
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.session.LoginActivity
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import javax.inject.Inject

abstract class LoaderFragment : Fragment(), RequestMaker
{
    ////////////////////////
    // Properties
    ////////////////////////
    
    @Inject
    @JvmField
    var bus : Bus? = null
    
    @Inject
    @JvmField
    var sessionManager : SessionManager? = null
    
    // This is set in onCreateView and read in onActivityCreated, which runs later; if it is still
    // null there, bindClickListeners throws on view!!.
    private var loadingView : View? = null
    
    // Stays false unless the arguments carry FORCE_LOAD true.
    @JvmField
    protected var forceLoad = false     // indicates if load is forced
    // Stays 0 until onResume reads the arguments; if arguments exist but lack the key, it becomes
    // R.id.homeFrameContainer instead.
    @JvmField
    protected var containerId = 0       // indicates which fragment container to integrate with
    
    ////////////////////////
    // Functions
    ////////////////////////
    
    open fun showLoadingErrorView()
    {
        // Throws if the fragment is no longer attached to an activity.
        showLoadingError( activity!! )
    }
    
    open fun showReloginErrorView()
    {
        handleUnauthorized( activity!! )
    }
    
    ////////////////////////
    // Overrides
    ////////////////////////
    
    override fun onActivityCreated( savedInstanceState : Bundle? )
    {
        super.onActivityCreated( savedInstanceState )
        // Binding waits until the view is created, because the listeners need the views inside
        // loadingView.
        bindClickListeners( loadingView, this, sessionManager )
    }
    
    override fun onAttach( activity : Activity )
    {
        // bus and sessionManager are injected here, so onResume's bus!! depends on appComponent
        // being non-null.
        super.onAttach( activity )
        
        ( activity.application as LSWApplication ).appComponent?.injectLoaderFragment( this )
    }
    
    override fun onCreateView( inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle? ) : View?
    {
        loadingView = inflater.inflate( R.layout.loading_view, container, false )
        return loadingView
    }
    
    override fun onPause()
    {
        super.onPause()
        bus!!.unregister( this )
    }
    
    override fun onResume()
    {
        super.onResume()
        bus!!.register( this )

        // On first-time setup the arguments are never read, so forceLoad and containerId keep
        // their current values.
        if ( SharedPreferenceManager.firstTimeSetup( activity ) )
        {
            getActivity()?.let { SplashRedirector.redirect( it ) }
        }
        else
        {
            // Get data passed from previous fragment.
            arguments?.let {
                forceLoad = it.getBoolean( "FORCE_LOAD", false )
                containerId = it.getInt( "FRAGMENT_CONTAINER_ID", R.id.homeFrameContainer )
            }
        }
    }
    
    override fun onDestroyView()
    {
        super.onDestroyView()
    }
    
    ////////////////////////
    // Static
    ////////////////////////
    
    companion object helper
    {
        // Lives in the companion, so a single count is shared by every LoaderFragment and every
        // bound listener for the life of the process.
        private var retryCount = 0
        
        // Shows the progress bar and hides the three other state layouts; showDownloadError reuses
        // it to clear those layouts first.
        fun showLoadingProgress( activity : Activity )
        {
            activity.findViewById<View>( R.id.loadingProgressBar ).visibility = View.VISIBLE
            activity.findViewById<View>( R.id.errorLoadingLayout ).visibility = View.GONE
            activity.findViewById<View>( R.id.errorReloginLayout ).visibility = View.GONE
    
            activity.findViewById<View>( R.id.downloadLayout ).visibility = View.GONE
        }
        
        fun showDownloadError( activity : Activity, message : String? )
        {
            showLoadingProgress( activity )
            // After showLoadingProgress this hides the progress bar again, so the net result is
            // that only downloadLayout is visible.
            activity.findViewById<View>( R.id.loadingProgressBar ).visibility = View.GONE
            activity.findViewById<View>( R.id.downloadLayout ).visibility = View.VISIBLE
    
            val errorLoadingText = activity.findViewById<View>( R.id.downloadLayout ).findViewById<View>( R.id.errorDownloadText ) as TextView
            errorLoadingText.text = message
        }
    
        fun showLoadingError( activity : Activity )
        {
            activity.findViewById<View>( R.id.loadingProgressBar ).visibility = View.GONE
            activity.findViewById<View>( R.id.errorLoadingLayout ).visibility = View.VISIBLE
            activity.findViewById<View>( R.id.errorReloginLayout ).visibility = View.GONE
    
            activity.findViewById<View>( R.id.downloadLayout ).visibility = View.GONE
        }
    
        fun showLoadingErrorText( activity : Activity, message : String? )
        {
            showLoadingError( activity )
            val errorLoadingText = activity.findViewById<View>( R.id.errorLoadingLayout ).findViewById<View>( R.id.errorLoadingText ) as TextView
            errorLoadingText.text = message
        }
    
        // @JvmStatic lets Java call LoaderFragment.handleUnauthorized directly; the other helpers
        // are reached through the companion named helper.
        @JvmStatic
        fun handleUnauthorized( activity : Activity )
        {
            activity.findViewById<View>( R.id.loadingProgressBar ).visibility = View.GONE
            activity.findViewById<View>( R.id.errorLoadingLayout ).visibility = View.GONE
            activity.findViewById<View>( R.id.errorReloginLayout ).visibility = View.VISIBLE
    
            activity.findViewById<View>( R.id.downloadLayout ).visibility = View.GONE
        }
        
        fun bindClickListeners( view : View?, reloader : RequestMaker, manager : SessionManager? )
        {
            // Throws if onCreateView never set the view.
            val loadingProgressBar = view!!.findViewById<View>( R.id.loadingProgressBar )
    
            val errorLoadingLayout = view.findViewById<View>( R.id.errorLoadingLayout ) as RelativeLayout
            errorLoadingLayout.setOnClickListener {
                // Trace: the first tap finds 0, so it reloads and the count becomes 1. The second
                // tap finds 1, resets it to 0, opens LoginActivity, still reloads, and leaves the
                // count at 1 again, so every later tap also opens login.
                if ( retryCount >= 1 )
                {
                    // After a failed retry, send the user to login as well
                    retryCount = 0
                    val intent = Intent( view.context, LoginActivity::class.java )
                    view.context.startActivity( intent )
                }
                errorLoadingLayout.visibility = View.GONE
                loadingProgressBar.visibility = View.VISIBLE
                reloader.makeRequest()
                retryCount++
            }
    
            val errorReloginLayout = view.findViewById<View>( R.id.errorReloginLayout ) as RelativeLayout
            errorReloginLayout.setOnClickListener {
                errorReloginLayout.visibility = View.GONE
                loadingProgressBar.visibility = View.VISIBLE
                // The session is reset before login opens; this throws if no SessionManager was
                // injected.
                manager!!.resetSession()
                val intent = Intent( view.context, LoginActivity::class.java )
                view.context.startActivity( intent )
            }
    
            // The download prompt resets the session, then sends the user to the store page for
            // this app.
            view.findViewById<View>( R.id.downloadLayout )
                .setOnClickListener( createPlayStoreClickListener( view.context, manager ) )
        }
        
        // Each URI is the string resource with the app's package name appended.
        private fun createPlayStoreClickListener( context : Context, manager : SessionManager? ) : View.OnClickListener
        {
            return object : View.OnClickListener
            {
                private fun resetSessionAndOpenStore()
                {
                    manager!!.resetSession()
                    val packageName = context.packageName
                    val intent = Intent( Intent.ACTION_VIEW ).apply {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not
                        // an Activity.
                        addFlags( Intent.FLAG_ACTIVITY_NEW_TASK )
                    }
                    
                    try
                    {
                        val uri = Uri.parse( context.getString( R.string.play_store_in_app_link ) + packageName )
                        intent.data = uri
                        context.startActivity( intent )
                    }
                    catch ( anf : ActivityNotFoundException )
                    {
                        // Fallback to open the link in the web browser
                        val uri = Uri.parse( context.getString( R.string.play_store_web_link ) + packageName )
                        // The same intent is reused, with only its data replaced by the web link.
                        intent.data = uri
                        context.startActivity( intent )
                    }
                }
                
                override fun onClick( v : View )
                {
                    resetSessionAndOpenStore()
                }
            }
        }
    }
}
