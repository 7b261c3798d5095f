/*
 * Models the eight choices of the work-queue sort menu, six sort-by keys followed by two
 * sort-order directions, and converts each to a menu position, a request code or an order label.
 */
package com.melvetro.socialweb.workqueue

enum class WorkQueueSortOptionMenuType {
  PRIORITY,
  PRIORITY_ENGAGED_FIRST,
  FIRST_POST_DATE,
  LATEST_POST_DATE,
  FLUSH_DATE,
  FIRST_UNANSWERED_POST_DATE,
  ASCENDING,
  DESCENDING,
  ;

  companion object {
    fun toIndex(type: WorkQueueSortOptionMenuType): Int = when (type) {
      PRIORITY -> 0
      PRIORITY_ENGAGED_FIRST -> 1
      FIRST_POST_DATE -> 2
      LATEST_POST_DATE -> 3
      FLUSH_DATE -> 4
      FIRST_UNANSWERED_POST_DATE -> 5
      ASCENDING -> 6
      DESCENDING -> 7
    }

    fun fromIndex(index: Int): WorkQueueSortOptionMenuType? = when (index) {
      0 -> PRIORITY
      1 -> PRIORITY_ENGAGED_FIRST
      2 -> FIRST_POST_DATE
      3 -> LATEST_POST_DATE
      4 -> FLUSH_DATE
      5 -> FIRST_UNANSWERED_POST_DATE
      6 -> ASCENDING
      7 -> DESCENDING
      else -> null
    }

    /**
     * Request codes differ from menu positions, e.g. PRIORITY at position 0 maps to 2, and
     * ASCENDING or DESCENDING also fall through to 2.
     */
    fun toRequestIndex(sortBy: WorkQueueSortOptionMenuType): Int = when (sortBy) {
      PRIORITY -> 2
      PRIORITY_ENGAGED_FIRST -> 6
      FIRST_POST_DATE -> 3
      LATEST_POST_DATE -> 4
      FLUSH_DATE -> 5
      FIRST_UNANSWERED_POST_DATE -> 99
      else -> 2
    }

    /**
     * Only the two direction values have a label; every sort-by value yields null.
     */
    fun getOrderLabel(sortOrder: WorkQueueSortOptionMenuType): String? = when (sortOrder) {
      ASCENDING -> "Ascending"
      DESCENDING -> "Descending"
      else -> null
    }
  }
}
