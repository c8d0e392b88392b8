package com.zomato.library.mediakit.initialise

/**
 * The host app's configuration as the media kit sees it: [instance] is the app's communicator set
 * on [MediaKitInitializer] (null before the app initialises the kit); callers that need more of
 * the app cast it to the app's own config type.
 */
object AppConfig {
    @JvmStatic
    val instance: MediaKitAppCommunicator?
        get() = MediaKitInitializer.communicator
}
