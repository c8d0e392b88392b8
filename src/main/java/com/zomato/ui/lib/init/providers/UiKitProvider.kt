package com.zomato.ui.lib.init.providers

import android.content.Context
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker

/**
 * What the app gives the snippet library at start: logging of errors and breadcrumbs, the
 * analytics tracker snippets report clicks and impressions to, the user's language, and a way to
 * run a click action. The tracker getters are the names different snippets use for the same
 * tracker.
 */
interface UiKitProvider : com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider {

    override fun getAnalyticsTracker(): AnalyticsTracker?

    override fun getTracker(): AnalyticsTracker? = getAnalyticsTracker()

    override fun getTrackingProvider(): AnalyticsTracker? = getAnalyticsTracker()

    override fun trackingProvider(): AnalyticsTracker? = getAnalyticsTracker()

    override fun analyticsTracker(): AnalyticsTracker? = getAnalyticsTracker()

    fun getClickTracker(): AnalyticsTracker? = getAnalyticsTracker()

    fun provideTracker(): AnalyticsTracker? = getAnalyticsTracker()

    fun getTrackingManager(): AnalyticsTracker? = getAnalyticsTracker()

    fun getSnippetTracker(): AnalyticsTracker? = getAnalyticsTracker()

    /** What shows the app's snackbars, when the app has one. */
    fun getSnackbarProvider(): SnackbarProvider? = null

    /** The event variable under which a toggle's new state (1 selected, 0 not) is sent. */
    fun getTrackingKey(): String = "is_selected"

    /** Records a caught exception. */
    override fun logException(e: Throwable?)

    /** Records an error; same as [logException]. */
    fun logError(e: Throwable?) = logException(e)

    /** Records a caught exception and prints its stack trace. */
    override fun logAndPrintException(e: Throwable?) {
        e?.printStackTrace()
        logException(e)
    }

    /** Leaves a breadcrumb: [messages] under [tag]. */
    fun log(tag: String, messages: List<String>)

    /** The user's app language code (e.g. "en"), or null when unknown. */
    fun getLanguageCode(): String?

    /** Runs [actionItemData] the way a tap on it would. */
    fun handleClickAction(context: Context?, actionItemData: ActionItemData?)

    /** The ActionData class the app registered for the action type [type], when it has one. */
    fun getActionDataType(type: String): Class<*>? = null
}
