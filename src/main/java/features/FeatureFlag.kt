/*
 * Each constant's name is also its preference key, so renaming a constant drops any value stored
 * under the old name.
 */
package features

/**
 * Switchable app features, each with the state it has until a stored value says otherwise.
 */
enum class FeatureFlag(val defaultValue: Boolean) {
    AGENT_STATE(true)
}
