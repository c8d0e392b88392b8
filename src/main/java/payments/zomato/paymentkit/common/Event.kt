package payments.zomato.paymentkit.common

/**
 * A one-off value sent through LiveData (a navigation, a message, an action): observers take it once with
 * [getContentIfNotHandled], so it is not handled again when the LiveData replays it.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content, or null when it was already taken. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /** The content, whether or not it was taken. */
    fun peekContent(): T = content
}
