package com.zomato.library.mediakit.initialise

/**
 * Holds the host app's [MediaKitAppCommunicator]; null until the app initialises the media kit,
 * so callers that can do without it check for null first.
 */
object MediaKitInitializer {
    @JvmStatic
    var communicator: MediaKitAppCommunicator? = null
}

/** The same holder, under the spelling the feed's interactions use. */
typealias MediaKitInitialiser = MediaKitInitializer

/** The same holder, under the name the restaurant page uses. */
typealias MediaKitInit = MediaKitInitializer
