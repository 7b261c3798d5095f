/*
 * Builds Instance objects with a body, a network type and mention references. It checks that
 * formatBody strips markup and that buildPostSpannable swaps mention tokens and adds one
 * MentionSpan per mention.
 */
package app.util

import com.melvetro.socialweb.reach.MentionSpan
import com.melvetro.socialweb.reach.models.Instance
import com.melvetro.socialweb.reach.models.InternalReference
import com.melvetro.socialweb.reach.models.Network
import com.melvetro.socialweb.reach.models.SocialChannelHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Scheduled post bodies arrive as HTML with raw mention tokens; the post screens show plain text
 * with each mention replaced by its display name and highlighted.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledPostTextFormatterTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun instance(body: String, network: String, vararg refs: InternalReference) = Instance().apply {
        this.body = body
        internalReferences = refs.toList()
        // The network type is the only handle field set, and these tests vary it between FACEBOOK
        // and TWITTER.
        socialChannelHandle = SocialChannelHandle().apply { this.network = Network().apply { type = network } }
    }

    private fun ref(id: String, displayId: String) = InternalReference().apply { this.id = id; this.displayId = displayId }

    @Test
    fun htmlBodyBecomesPlainText() {
        // The paragraph tags leave no line breaks behind, since the result must match exactly.
        // Text without markup passes through, and null gives an empty text.
        assertEquals("Sale starts today", ScheduledPostTextFormatter.formatBody("<p>Sale starts today</p>").toString())
        assertEquals("plain words", ScheduledPostTextFormatter.formatBody("plain words").toString())
        assertEquals("", ScheduledPostTextFormatter.formatBody(null).toString())
    }

    @Test
    fun mentionTokensAreReplacedAndHighlighted() {
        val text = ScheduledPostTextFormatter.buildPostSpannable(context,
            instance("<p>Thanks @[42] and @[42]!</p>", "FACEBOOK", ref("42", "Ann Lee")))
        // Both tokens are replaced from a single reference, so one reference serves every token
        // carrying its id.
        assertEquals("Thanks Ann Lee and Ann Lee!", text.toString())
        val spans = text.getSpans(0, text.length, MentionSpan::class.java)
        assertEquals(2, spans.size)
        // "Thanks " is 7 characters and "Ann Lee" 7 more, so the first span covers 7 to 14, over
        // the display name alone.
        assertEquals(7, text.getSpanStart(spans[0]))
        assertEquals(14, text.getSpanEnd(spans[0]))
    }

    @Test
    fun twitterMentionsKeepTheirHandle() {
        val text = ScheduledPostTextFormatter.buildPostSpannable(context,
            instance("Hi @ann", "TWITTER", ref("7", "ann")))
        // The body has no "@[7]" token and stays unchanged, yet the handle still gets exactly one
        // span.
        assertEquals("Hi @ann", text.toString())
        assertEquals(1, text.getSpans(0, text.length, MentionSpan::class.java).size)
    }
}
