package com.zomato.library.mediakit.initialise

/**
 * The media kit as the ordering screens use it once the app has started: its communicator is the
 * one set on [MediaKitInitializer], and asking for it before the app set one is an error.
 */
object MediaKit {
    @JvmStatic
    val communicator: MediaKitAppCommunicator
        get() = checkNotNull(MediaKitInitializer.communicator) { "MediaKit used before MediaKitInitializer.communicator was set" }
}
