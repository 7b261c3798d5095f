package com.giphy.sdk.core.models

/**
 * Stand-in for the GIPHY SDK's Media model: the registry serves only com.giphy.sdk:core 1.0.2, whose
 * Media has no user dictionary. Holds the per-media string map that app.giphy.media reads and writes.
 */
open class Media {
    var userDictionary: HashMap<String, String>? = null
}
