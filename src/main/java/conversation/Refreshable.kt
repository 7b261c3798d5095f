/*
 * isRefreshing reports whether a reload is under way; refresh asks for one.
 */
package conversation

/**
 * A view that can be asked to reload its contents.
 */
interface Refreshable {
    fun isRefreshing(): Boolean

    fun refresh()
}
