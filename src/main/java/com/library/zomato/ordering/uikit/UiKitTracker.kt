package com.library.zomato.ordering.uikit

import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker

/**
 * The ordering kit's entry point for tracking snippets, buttons and pages: every call is handed to
 * the app's analytics tracker (the one the app gave the design system at start-up), and does
 * nothing while the app has given none. The three maps carry extra params for the app's own
 * analytics, CleverTap and AppsFlyer.
 */
object UiKitTracker : AnalyticsTracker {

    /** Event kind sent when a dine action animation plays. */
    const val ANIMATION_TYPE = "animation"

    @JvmStatic
    val instance: UiKitTracker get() = this
    val tracker: UiKitTracker get() = this
    val analyticsTracker: UiKitTracker get() = this
    val analyticsProvider: UiKitTracker get() = this
    val provider: UiKitTracker get() = this
    val curatorHelper: UiKitTracker get() = this
    val trackingProvider: UiKitTracker get() = this

    /** Tracker handed to dine action progress animations. */
    val dineActionTracker: UiKitTracker get() = this
    val dineActionAnimationListener: UiKitTracker get() = this

    private val appTracker: AnalyticsTracker?
        get() = AppUtils.crashLogger?.getAnalyticsTracker()?.takeUnless { it === this }

    override fun track(data: Any?, eventType: String) {
        appTracker?.track(data, eventType)
    }

    override fun trackClick(data: Any?) {
        appTracker?.trackClick(data)
    }

    override fun trackImpression(data: Any?) {
        appTracker?.trackImpression(data)
    }

    override fun trackEvent(data: Any?, eventType: String) {
        appTracker?.trackEvent(data, eventType)
    }

    /** Tracks [eventType] on [data]; the extra maps are accepted for the app's other trackers. */
    @JvmStatic
    fun trackEvent(
        data: Any?,
        eventType: String?,
        additionalParams: Map<String, Any?>?,
        cleverTapParams: Map<String, Any?>? = null,
        appsFlyerParams: Map<String, Any?>? = null
    ) {
        trackEvent(data, eventType ?: "impression")
    }

    @JvmStatic
    fun track(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?, cleverTapParams: Map<String, Any?>?, appsFlyerParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)

    @JvmStatic
    fun sendTracking(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?, cleverTapParams: Map<String, Any?>?, appsFlyerParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)

    @JvmStatic
    fun trackButtonClick(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams)

    @JvmStatic
    fun trackClick(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?, cleverTapParams: Map<String, Any?>?, appsFlyerParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)

    @JvmStatic
    fun trackTap(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?, cleverTapParams: Map<String, Any?>?, appsFlyerParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)

    @JvmStatic
    fun trackInteraction(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?, cleverTapParams: Map<String, Any?>?, appsFlyerParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)

    @JvmStatic
    fun trackImpression(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?, cleverTapParams: Map<String, Any?>?, appsFlyerParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)

    @JvmStatic
    fun trackButton(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?, cleverTapParams: Map<String, Any?>?, appsFlyerParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)

    @JvmStatic
    fun trackButtonEvent(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?, cleverTapParams: Map<String, Any?>?, appsFlyerParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)

    @JvmStatic
    fun trackIconEvent(data: Any?, eventType: String?, additionalParams: Map<String, Any?>?, cleverTapParams: Map<String, Any?>?, appsFlyerParams: Map<String, Any?>?) =
        trackEvent(data, eventType, additionalParams, cleverTapParams, appsFlyerParams)

    /** Tracks the page-level event (for example "page_success") of a page response. */
    fun trackPageEvent(data: Any?, eventType: String) = trackEvent(data, eventType)

    /** Tracks the outcome ("success", ...) of a click action. */
    fun trackClickAction(action: Any?, eventType: String) = trackEvent(action, eventType)

    /** Builds the event payload sent with a common payload: the payload itself. */
    fun buildEvent(commonPayload: Any?): Any? = commonPayload
}
