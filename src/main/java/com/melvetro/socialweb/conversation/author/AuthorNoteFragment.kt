/*
 * Lists an author's notes taken from AuthorRepo.person through a NoteListAdapter. The adapter is
 * rebuilt on every resume and whenever AuthorDetailFragment's details response is posted on the
 * bus. The fragment listens on the bus only between onResume and onPause.
 */
package com.melvetro.socialweb.conversation.author

import author.NoteListAdapter
import android.app.Activity
import android.os.Bundle
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.BaseInjectionListFragmentV4
import com.melvetro.socialweb.repo.AuthorRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.person.PersonNote
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject

class AuthorNoteFragment : BaseInjectionListFragmentV4() {

    @Inject @JvmField var profileRepo: AuthorRepo? = null
    @Inject @JvmField var userRepo: UserRepo? = null
    @Inject @JvmField var bus: Bus? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun loadNotes() {
        // Returns early when the fragment is detached, because the adapter is built with the
        // activity.
        if(!this.isAdded) {
            return
        }
        // A null person or a null notes list falls back to an empty list instead of failing.
        val list = profileRepo!!.person?.notes ?: mutableListOf<PersonNote>()
        listAdapter = NoteListAdapter(activity, list)
    }

    @Subscribe
    fun authorNoteLoaded(event: AuthorDetailFragment.DetailsResponseEvent) {
        loadNotes()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectAuthorNoteFragment(this)
    }

    override fun onPause() {
        super.onPause()
        bus!!.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Registering before loadNotes means a details event posted afterwards also refreshes the
        // list.
        bus!!.register(this)
        loadNotes()
    }

    /**
     * Supplies the message shown when the notes list is empty.
     */
    override fun getEmptyText() = getString(R.string.author_note_empty_msg)
}
