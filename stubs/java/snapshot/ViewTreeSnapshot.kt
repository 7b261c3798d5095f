package snapshot

/**
 * Stand-in for the Pendo SDK's view-tree snapshot (vendor-only SDK): one line per view rendered,
 * its class, id and bounds on screen, in drawing order.
 */
class ViewTreeSnapshot(val nodes: List<String> = emptyList())
