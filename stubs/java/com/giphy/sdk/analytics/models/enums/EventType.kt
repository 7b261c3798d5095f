package com.giphy.sdk.analytics.models.enums

/**
 * Stand-in for the GIPHY SDK's analytics EventType (not in the only served GIPHY artifact, core
 * 1.0.2): the kinds of media event a pingback reports, stored by ordinal in a Media's dictionary.
 */
enum class EventType {
    GIF_SEARCH, GIF_TRENDING, GIF_RELATED, GIF_CHANNEL, GIF_PROFILE, GIF_FAVORITES
}
