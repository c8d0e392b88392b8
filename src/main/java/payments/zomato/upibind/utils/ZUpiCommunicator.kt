package payments.zomato.upibind.utils

/**
 * What the host app offers the UPI screens, set by the app when it starts them.
 */
interface ZUpiCommunicator {

    /** Tracks the event [eventName] of the screen part [eventCategory], with [extras] when there are any. */
    fun track(eventName: String, eventCategory: String?, extras: Map<String, String>?)
}
