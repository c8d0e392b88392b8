package com.zomato.crystal.data

/**
 * Holds the host's [MediaKitCommunicator]; until the host sets one, the media screens' events go nowhere.
 */
object MediaKitHolder {
    @JvmStatic
    var communicator: MediaKitCommunicator = object : MediaKitCommunicator {}
}

/** The same holder, under the name the camera screen uses. */
typealias MediaKitProvider = MediaKitHolder

/** The same holder, under the name the capture button uses. */
typealias MediaKitCommunicatorHolder = MediaKitHolder
