/*
 * Orders WorkQueue items by name through StringUtils2.compare with its flag set to true, treating
 * two nulls as equal.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue
import java.util.Comparator
import app.util.StringUtils2

class WorkQueueNameComparator : Comparator<WorkQueue> {
    override fun compare(lhs: WorkQueue?, rhs: WorkQueue?): Int {
        val comparison: Int

        // Two null queues give 0; otherwise the names of both queues are compared.
        comparison = if (lhs == null && rhs == null) {
            0
        } else {
            StringUtils2.compare(lhs!!.name, rhs!!.name, true)
        }
        return comparison
    }
}
