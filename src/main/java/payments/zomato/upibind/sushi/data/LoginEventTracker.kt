package payments.zomato.upibind.sushi.data

/**
 * Tracks the events of the login screen (a login started, failed, a login link tapped), each sent
 * as one analytics event through [EventTracker].
 */
class LoginEventTracker {

    /** The category is the event name; the values fill value1 to value3 in order. */
    fun trackEvent(category: String?, action: String = "", label: String = "", value: String = "") {
        EventTracker.trackEvent(category, action, label, value)
    }

    /**
     * Records a failed login of [source] ("google", "facebook" or "mail") with the error [code] and
     * the [message] shown for it. [isLogin] tells an email login (1) from an email sign-up (0); the
     * other sources leave it out (-1), and it is then sent as "".
     */
    fun trackLoginFailure(source: String, code: Int, message: String?, isLogin: Int = -1) {
        EventTracker.trackEvent(
            "login_failure",
            source,
            code.toString(),
            message ?: "",
            if (isLogin >= 0) isLogin.toString() else ""
        )
    }

    companion object {
        /** The one tracker the login screen uses. */
        @JvmStatic
        val instance: LoginEventTracker = LoginEventTracker()
    }
}
