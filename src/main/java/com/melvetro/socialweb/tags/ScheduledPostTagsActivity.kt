/*
 * Edits the tags of a scheduled post identified by the "schedPostId" intent extra and sends the
 * full selection back through ScheduledPostsRepo. loadSelectedTags merges the post's own tags with
 * the tags of each of its instances into the base class's sets. Instance tags are also recorded as
 * instanceTags. reset sends the whole selected set rather than a difference and shows a progress
 * dialog. The UpdateTagsResponseEvent reply either finishes the screen or keeps it open with an
 * error toast. This screen shows no agent state.
 */
package com.melvetro.socialweb.tags

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.reach.requests.RequestUpdateTags
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateOtherEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateFetchEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateUpdateEvent
import com.melvetro.socialweb.repo.ScheduledPostsRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject
import app.util.ToastHelper

class ScheduledPostTagsActivity : TagsActivity() {

    @Inject
    protected lateinit var scheduledPostsRepo: ScheduledPostsRepo
    private var scheduledPostId: String? = null
    private var progressDialog: Dialog? = null

    private fun setupActionBar() {
        toolbarView = findViewById<Toolbar>(R.id.toolbarLayout)
        toolbarView?.setTitleTextColor(resources.getColor(android.R.color.black))
        setSupportActionBar(toolbarView)
        actionBarCompat = supportActionBar
        if (actionBarCompat != null) {
            actionBarCompat!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun loadSelectedTags() {
        originalTags.clear()
        selectedTags.clear()
        scheduledPostId = intent?.extras?.getString("schedPostId")
        // The post is looked up in the repository by id, and a missing post leaves all sets empty.
        val scheduledPost = scheduledPostsRepo.getScheduledPost(scheduledPostId)
        if (scheduledPost?.lswTags != null) {
            originalTags.addAll(scheduledPost.lswTags)
            selectedTags.addAll(scheduledPost.lswTags)
        }

        // Instance tags join the original and selected sets. Being sets, a tag found on both the
        // post and an instance is kept once.
        scheduledPost?.instances?.forEach { instance ->
            if (instance.lswTags != null) {
                originalTags.addAll(instance.lswTags)
                selectedTags.addAll(instance.lswTags)
                instanceTags.addAll(instance.lswTags)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectScheduledPostTagsActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scheduled_post_tags_activity_layout)
        setupActionBar()
    }

    override fun reset() {
        // The repository gets every selected id, so tags the user removed are dropped simply by
        // being absent from this list.
        scheduledPostsRepo.updateTags(scheduledPostId, selectedTags.toList())
        progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_message))
        progressDialog?.show()
    }

    @Subscribe
    fun updateTagsResponse(response: RequestUpdateTags.UpdateTagsResponseEvent) {
        // The dialog closes on every reply. A failure keeps the screen open for another try, and
        // success finishes without setting a result code.
        progressDialog?.dismiss()
        if (response.didRequestFail()) {
            ToastHelper.show(applicationContext, getString(R.string.update_tags_error_text))
        } else {
            finish()
        }
    }

    override fun agentStateGetEventResponse(event: AgentStateFetchEvent) {}

    override fun agentStateUpdateEventResponse(event: AgentStateUpdateEvent) {}

    override fun agentStateDurationUpdateEventResponse(event: AgentStateOtherEvent) {}
}
