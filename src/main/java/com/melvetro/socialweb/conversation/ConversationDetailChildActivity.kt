/*
 * Base class for conversation detail screens that tracks handle time through an injected
 * HandleTimeRepository. Each resume starts handle timing. A pause that finish or onBackPressed did
 * not cause ends the timing and starts the sync service. A pause that follows either call only
 * clears the flag.
 */
package com.melvetro.socialweb.conversation

import android.os.Bundle
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.HandleTimeRepository
import javax.inject.Inject

abstract class ConversationDetailChildActivity : BaseInjectionActivity() {

    @Inject
    @JvmField
    var presenter: HandleTimeRepository? = null

    /** Set by finish and onBackPressed so the next onPause skips ending handle timing and starting the sync service. */
    private var finishing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectConversationDetailChildActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        finishing = true
        super.finish()
    }

    override fun onBackPressed() {
        finishing = true
        super.onBackPressed()
    }

    public override fun onPause() {
        super.onPause()
        if (finishing) {
            finishing = false
        } else {
            presenter!!.endHandleTiming()
            presenter!!.startSyncService(this)
        }
    }

    public override fun onResume() {
        super.onResume()
        presenter!!.startHandleTiming()
    }
}
