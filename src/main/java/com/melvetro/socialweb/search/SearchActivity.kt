/*
 * Hosts the search screen by installing CustomSearchView from its layout as the support action
 * bar, titled for search and showing an up arrow. A SearchFragment is then added into the results
 * container. The up arrow is treated as back, and the agent-state callbacks required by
 * BaseInjectionActivity are left empty, so this screen ignores those events.
 */
package com.melvetro.socialweb.search

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository

class SearchActivity : BaseInjectionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_view_layout)

        val searchBar = findViewById<View>(R.id.custom_search_bar) as CustomSearchView
        setSupportActionBar(searchBar)
        // The non-null assertion relies on setSupportActionBar having just installed the search
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.search)
        val fragment = SearchFragment()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.searchResultsFragment, fragment)
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only the home/up item is handled here; every other item falls through to the superclass.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {}

    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {}

    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {}
}
