package payments.zomato.upibind.sushi.data

/** The login screens' taps, sent as login events ([LoginAnalytics.trackLoginEvent]). */
object TrackingHelper {

    /** Sends [eventName] under [eventCategory], with the tapped button's kind ([ctaType]) as the login method. */
    @JvmStatic
    fun trackEvent(eventName: String?, eventCategory: String? = "", ctaType: String? = "") {
        LoginAnalytics.trackLoginEvent(eventName, eventCategory, "", ctaType)
    }
}
