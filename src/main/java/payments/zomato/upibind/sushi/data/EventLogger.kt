package payments.zomato.upibind.sushi.data

/** Logs the chat kit's parse failures and events through the chat tracker ([ChatEventTracker]). */
object EventLogger {

    /** Records [throwable]; [internal] tells that the kit itself caught it. */
    @JvmStatic
    fun logException(throwable: Throwable?, internal: Boolean) {
        ChatEventTracker.logException(throwable, internal)
    }

    /** Sends the event [eventName] with [metadata] as its metadata. */
    @JvmStatic
    fun logEvent(eventName: String, metadata: Map<String, String?>?) {
        ChatEventTracker.trackEventWithMetadata(eventName, metadata)
    }
}
