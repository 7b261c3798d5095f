/*
 * Shows a list of response templates that other code filters, using an Otto bus for all
 * communication. Each time the fragment resumes, it registers on the bus, builds a new adapter
 * that starts with no rows, and then posts a ListLoadedEvent. Filter events then swap in the
 * templates they carry, and tapping a row posts a SelectedTemplateEvent with that template's text.
 * Events are received only between onResume and onPause, because the fragment unregisters when it
 * pauses.
 */
package com.melvetro.socialweb.common

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.InstanceFactory
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.BaseInjectionFragmentV4
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import conversation.ResponseTemplateListAdapter
import javax.inject.Inject

class FilteredResponseTemplatesListFragment : BaseInjectionFragmentV4()
{
    ////////////////////////
    // Properties
    ////////////////////////
    
    private lateinit var listRecyclerView : RecyclerView
    
    private lateinit var listAdapter : ResponseTemplateListAdapter
    
    @Inject
    lateinit var bus : Bus
    
    private lateinit var fragmentView : View
    
    ////////////////////////
    // Functions
    ////////////////////////
    
    private fun setUpRecyclerView()
    {
        // If the fragment is not added, it returns before the adapter is built, so listAdapter
        // keeps whatever value it already had.
        if ( !this.isAdded ) return
                
        listRecyclerView = fragmentView.findViewById( R.id.responseTemplateList )
        
        listRecyclerView.layoutManager = LinearLayoutManager( activity )
        
        // The adapter starts with an empty list, so no rows appear until handleFilterTextChanged
        // supplies templates.
        listAdapter = ResponseTemplateListAdapter( emptyList(),
            clickListener = { template ->
                val text = template.getText()
                
                bus.post( ( InstanceFactory.create(ResponseTemplatesFragment.SelectedTemplateEvent::class.java) as ResponseTemplatesFragment.SelectedTemplateEvent ).apply {
                    // The event is created through InstanceFactory and cast; a subscriber to
                    // SelectedTemplateEvent reads only templateText.
                    this.templateText = text
                } )
            } )
        
        listRecyclerView.adapter = listAdapter
    }
    
    @Subscribe
    fun handleFilterTextChanged( event : ResponseTemplatesFragment.FilterResponseTemplateTextChangeEvent )
    {
        // Replaces the adapter's contents with the templates in the event; this needs
        // setUpRecyclerView to have assigned listAdapter first.
        listAdapter.filter( event.templates )
    }
    
    ////////////////////////
    // Overrides
    ////////////////////////
    
    override fun onAttach( activity : Activity )
    {
        // Injection runs in onAttach, before onResume first uses bus.
        super.onAttach( activity )
        
        ( activity.application as LSWApplication ).appComponent?.injectFilteredResponseTemplatesListFragment( this )
    }
    
    override fun onCreateView( inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle? ) : View?
    {
        fragmentView = inflater.inflate( R.layout.response_template_list_layout, container, false )
        
        return fragmentView
    }
    
    override fun onPause()
    {
        super.onPause()
        // Undoes the register in onResume, so each pause balances each resume.
        bus.unregister( this )
    }
    
    override fun onResume()
    {
        super.onResume()
        bus.register( this )
        setUpRecyclerView()
    
        // This is posted after setUpRecyclerView, so a filter event posted in response finds the
        // adapter already in place.
        bus.post( InstanceFactory.create(ResponseTemplatesFragment.ListLoadedEvent::class.java) as ResponseTemplatesFragment.ListLoadedEvent )
    }
    
    override fun onDestroyView()
    {
        super.onDestroyView()
    }
}
