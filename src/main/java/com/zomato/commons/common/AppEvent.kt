package com.zomato.commons.common

/**
 * An analytics event of the app: its name, where it should go and its properties ([eventData], which helpers
 * may add to before it is sent).
 */
open class AppEvent(builder: Builder) {

    val eventName: String? = builder.eventName
    val shouldTrack: Boolean = builder.shouldTrack
    val sendToAppsFlyer: Boolean = builder.sendToAppsFlyer
    val sendToFirebase: Boolean = builder.sendToFirebase
    val facebookPixel: Boolean = builder.facebookPixel
    val isFacebookSdk: Boolean = builder.isFacebookSdk
    val data: Any? = builder.data

    /** The event's properties. */
    val eventData: HashMap<String, Any?> = HashMap(builder.properties ?: emptyMap())

    override fun toString(): String = "AppEvent($eventName, $eventData)"

    open class Builder {
        var eventName: String? = null
        var properties: Map<String, Any?>? = null
        var data: Any? = null
        var shouldTrack: Boolean = true
        var sendToAppsFlyer: Boolean = false
        var sendToFirebase: Boolean = false
        var facebookPixel: Boolean = false
        var isFacebookSdk: Boolean = false
    }
}
