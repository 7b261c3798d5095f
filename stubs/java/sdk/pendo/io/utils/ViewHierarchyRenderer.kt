package sdk.pendo.io.utils

import android.view.View
import android.view.ViewGroup
import snapshot.ViewTreeSnapshot

/**
 * Stand-in for the Pendo SDK's view-hierarchy renderer (vendor-only SDK): walks each root view and
 * describes every view in it (only shown ones unless includeHidden); null when there is no root.
 */
object ViewHierarchyRenderer {
    @JvmStatic
    fun render(rootViews: Set<View>, includeHidden: Boolean): ViewTreeSnapshot? {
        if (rootViews.isEmpty()) return null
        val nodes = ArrayList<String>()
        rootViews.forEach { describe(it, includeHidden, nodes) }
        return ViewTreeSnapshot(nodes)
    }

    private fun describe(view: View, includeHidden: Boolean, nodes: MutableList<String>) {
        if (!includeHidden && view.visibility != View.VISIBLE) return
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        nodes.add("${view.javaClass.name}#${view.id} ${location[0]},${location[1]} ${view.width}x${view.height}")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) describe(view.getChildAt(i), includeHidden, nodes)
        }
    }
}
