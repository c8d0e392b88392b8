package payments.zomato.upibind.sushi.data

/**
 * Logs the chat screens' actions as chat tracking events: the event name, with the action's details (for
 * instance an action as JSON) sent as var1 of the event's metadata.
 */
class ChatActionLogger {

    companion object {
        @JvmField
        val shared = ChatActionLogger()
    }

    fun logEvent(eventName: String, value: String?) {
        ChatEventTracker.trackEvent(eventName, value)
    }
}
