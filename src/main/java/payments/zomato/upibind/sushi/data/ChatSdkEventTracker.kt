package payments.zomato.upibind.sushi.data

/** The chat screens' taps and failures, sent as chat tracking events ([ChatEventTracker]). */
object ChatSdkEventTracker {

    /** Sends the event [eventName]. */
    @JvmStatic
    fun trackEvent(eventName: String) {
        ChatEventTracker.trackEvent(eventName)
    }

    /** Sends the error event [errorName] with what was known when it happened as its metadata. */
    @JvmStatic
    fun trackError(errorName: String, metadata: Map<String, String?>?) {
        ChatEventTracker.trackEventWithMetadata(errorName, metadata)
    }
}
