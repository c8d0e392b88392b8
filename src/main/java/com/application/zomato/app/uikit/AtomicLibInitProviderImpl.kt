package com.application.zomato.app.uikit

import android.util.Log
import com.google.gson.Gson
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTrackerConfig
import java.lang.reflect.Type

/**
 * What the app gives the design system and the kits at start-up ([com.library.zomato.ordering.utils.AppUtils.crashLogger]):
 * messages and exceptions go to Android's log, snippet tracking is recorded into [JumboTracker]'s queue
 * under the event type, and payloads are parsed with the app's shared Gson. No payload key is mapped to a
 * type, so keyed payloads stay unparsed; no list performance tracing is set up.
 */
class AtomicLibInitProviderImpl : AtomicLibInitProvider {

    private val tracker = object : AnalyticsTracker {
        override fun track(data: Any?, eventType: String) = JumboTracker.track(data, eventType)
        override fun trackClick(data: Any?) = track(data, "click")
        override fun trackImpression(data: Any?) = track(data, "impression")
        override fun trackEvent(data: Any?, eventType: String) = track(data, eventType)
    }

    override fun log(message: String?) {
        Log.i(TAG, message.orEmpty())
    }

    override fun log(tag: String?, message: String?) {
        Log.i(tag ?: TAG, message.orEmpty())
    }

    override fun logException(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    override fun logAndPrintException(throwable: Throwable?) {
        logException(throwable)
        throwable?.printStackTrace()
    }

    override fun getAnalyticsTracker(): AnalyticsTracker = tracker

    override fun getGson(): Gson = GsonFactory.getGson(null)

    override fun getTypeForKey(key: String?): Type? = null

    override fun getPerformanceAnalysisTrackerConfig(): PerformanceAnalysisTrackerConfig? = null

    private companion object {
        const val TAG = "ZomatoApp"
    }
}
