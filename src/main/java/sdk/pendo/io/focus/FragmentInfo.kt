/*
 * Value holder pairing a fragment's name and level with its root view's hash code.
 */
package sdk.pendo.io.focus

data class FragmentInfo(
    val fragmentName: String,
    val fragmentLevel: Int,
    val rootViewHashCode: Int
)
