/*
 * Checks WorkQueueSortOptionMenuType's conversions. toIndex and fromIndex must round-trip every
 * value, and fromIndex gives null for 8 and for -1. toRequestIndex must give fixed sort numbers,
 * and getOrderLabel gives text only for the two order rows.
 */
package com.melvetro.socialweb.workqueue

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The work queue sort sheet stores its rows by index and the queue request sends the server's sort
 * key and order label for them.
 */
class WorkQueueSortOptionMenuTypeTest {

    @Test
    fun storedIndexesMapBackToTheirRowsAndUnknownIndexesToNothing() {
        WorkQueueSortOptionMenuType.values().forEach {
            assertEquals(it, WorkQueueSortOptionMenuType.fromIndex(WorkQueueSortOptionMenuType.toIndex(it)))
        }
        // 8 and -1 count as indexes no row is stored under, so changing toIndex to produce either
        // would break this check.
        assertNull(WorkQueueSortOptionMenuType.fromIndex(8))
        assertNull(WorkQueueSortOptionMenuType.fromIndex(-1))
    }

    @Test
    fun sortKeysAndOrderLabelsSentToTheServer() {
        // These numbers go into the request unchanged, so the test pins each one exactly.
        assertEquals(2, WorkQueueSortOptionMenuType.toRequestIndex(WorkQueueSortOptionMenuType.PRIORITY))
        assertEquals(6, WorkQueueSortOptionMenuType.toRequestIndex(WorkQueueSortOptionMenuType.PRIORITY_ENGAGED_FIRST))
        assertEquals(99, WorkQueueSortOptionMenuType.toRequestIndex(WorkQueueSortOptionMenuType.FIRST_UNANSWERED_POST_DATE))
        // An order row is no sort key: it falls back to priority.
        assertEquals(2, WorkQueueSortOptionMenuType.toRequestIndex(WorkQueueSortOptionMenuType.DESCENDING))
        assertEquals("Ascending", WorkQueueSortOptionMenuType.getOrderLabel(WorkQueueSortOptionMenuType.ASCENDING))
        assertEquals("Descending", WorkQueueSortOptionMenuType.getOrderLabel(WorkQueueSortOptionMenuType.DESCENDING))
        // A sort-key row such as FLUSH_DATE has no order label.
        assertNull(WorkQueueSortOptionMenuType.getOrderLabel(WorkQueueSortOptionMenuType.FLUSH_DATE))
    }
}
