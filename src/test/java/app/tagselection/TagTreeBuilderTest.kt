/*
 * Builds a real TagRepo over the Robolectric application, loads five tags into it and drives a
 * TagTreeBuilder through expand, search, clear and collapse. Each state is read as a list of
 * "depth:name" strings.
 */
package app.tagselection

import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.di.AndroidContextProvider
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.serialization.api.v2.State
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The tag picker's tree: enabled user tags only, sorted by name, children shown under an expanded
 * tag one level deeper, and a search that lists every matching tag at the top level.
 */
@RunWith(RobolectricTestRunner::class)
class TagTreeBuilderTest {

    /**
     * Every tag is a user tag with typeValue 1 and its own name as hierarchy, so the fixture tags
     * differ only in state and parent links.
     */
    private fun tag(id: Long, name: String, parent: Long?, children: Set<Long>? = null, state: State = State.ENABLED) =
        Tag().apply {
            tagId = id
            this.name = name
            parentId = parent
            childIds = children
            typeValue = 1
            tagState = state
            tagPartition = Tag.Partition.USER
            hierarchy = name
        }

    private fun repo(): TagRepo {
        // ThreadEnforcer.ANY lets the bus accept posts from the test thread.
        val bus = Bus(ThreadEnforcer.ANY)
        val context = AndroidContextProvider(RuntimeEnvironment.getApplication())
        val session = SessionManager(context, bus, ObjectMapper())
        return TagRepo(context, session, bus, CacheManager(context, session, bus)).apply {
            // The fixture holds two enabled roots and an archived root. Under Billing sit one
            // enabled and one disabled child, and Billing's childIds name both of them.
            loadTags(listOf(
                tag(1, "Billing", null, setOf(3, 4)),
                tag(2, "account", null),
                tag(3, "Refund", 1),
                tag(4, "Invoice", 1, state = State.DISABLED),
                tag(5, "Archive", null, state = State.ARCHIVED)))
        }
    }

    private fun TagTreeBuilder.shown() = nodes.map { "${it.depth}:${it.tag.name}" }

    @Test
    fun expandingShowsEnabledChildrenAndSearchingListsMatchesAtTheTop() {
        val tree = TagTreeBuilder(repo(), "")
        // Archive is left out. "account" comes before "Billing", which shows the sort ignores
        // case, since a plain comparison would put "B" first. The top level is depth 1.
        assertEquals(listOf("1:account", "1:Billing"), tree.shown())

        tree.toggleExpanded(1)
        // Only Refund appears under Billing, one level deeper; the disabled Invoice stays hidden.
        assertEquals(listOf("1:account", "1:Billing", "2:Refund"), tree.shown())

        tree.setSearchTerm("FUN")
        // "FUN" finds "Refund" regardless of case and shows it at depth 1 without its parent,
        // while Billing and account drop out.
        assertEquals(listOf("1:Refund"), tree.shown())

        tree.setSearchTerm("")
        tree.toggleExpanded(1)
        // Toggling again collapses Billing, so its expanded state survived the search and the
        // clearing.
        assertEquals(listOf("1:account", "1:Billing"), tree.shown())
    }
}
