/*
 * Shortens a count for display: values above 999 become thousands with one truncated decimal, so
 * 1250 gives 1.2K and 1050 gives 1K, while smaller values keep a trailing space.
 */
package app.util

class CountFormatter {
    companion object {
        fun format(count: Int): String? {
            val countStr:kotlin.String
            if (count > 999) {
                val maj:kotlin.Int = count / 1000
                val min:kotlin.Int = count % 1000 / 100
                countStr = if (min == 0) java.lang.String.format("%sK", maj) else java.lang.String.format(
                    "%s.%sK",
                    maj,
                    min
                )
            } else {
                countStr = java.lang.String.format("%d ", count)
            }
            return countStr
        }
    }
}
