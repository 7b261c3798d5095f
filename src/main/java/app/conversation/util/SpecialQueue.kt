package app.conversation.util

/**
 * The Workqueue's special queues.
 */
enum class SpecialQueue private constructor(val code: Int) {
    WORKQUEUE_FAVORITES(0), SMARTVIEW_HELP(1), UNKNOWN(Int.MAX_VALUE);

    companion object {
        private val codeMap: MutableMap<Int, SpecialQueue> = HashMap()

        init {
            for (queue in values()) {
                codeMap[queue.code] = queue
            }
        }

        /**
         * Retrieves the queue based on its integer code.
         *
         * @return UNKNOWN if no queue matches the code
         */
        fun fromCode(code: Int): SpecialQueue {
            // Any code outside 0, 1 and Int.MAX_VALUE resolves to UNKNOWN, so lookup never returns
            // null.
            return codeMap[code] ?: return UNKNOWN
        }
    }
}
