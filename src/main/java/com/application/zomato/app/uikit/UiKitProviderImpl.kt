/*
 * Forwards logging, exception reporting, tracker, Gson, type lookup and performance config to the
 * wrapped AtomicLibInitProviderImpl, and supplies the language code and click handling itself.
 */
package com.application.zomato.app.uikit

import android.content.Context
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTrackerConfig
import com.zomato.ui.lib.init.providers.UiKitProvider
import java.lang.reflect.Type
import java.util.Locale

/**
 * What the app gives the snippet library at start ([com.library.zomato.ordering.utils.UiKitProviderHolder]):
 * the same logging, tracker and Gson as [AtomicLibInitProviderImpl], the device language, and click
 * actions run through the app's action resolver.
 */
class UiKitProviderImpl(private val base: AtomicLibInitProviderImpl = AtomicLibInitProviderImpl()) : UiKitProvider {

    override fun log(message: String?) = base.log(message)

    override fun log(tag: String?, message: String?) = base.log(tag, message)

    /**
     * The base logger takes one string, so the messages are joined one per line under the tag:
     * ["a", "b"] is logged as "a\nb", and an empty list logs an empty string.
     */
    override fun log(tag: String, messages: List<String>) = base.log(tag, messages.joinToString("\n"))

    override fun logException(e: Throwable?) = base.logException(e)

    override fun getAnalyticsTracker(): AnalyticsTracker? = base.getAnalyticsTracker()

    override fun getGson(): Gson = base.getGson()

    override fun getTypeForKey(key: String?): Type? = base.getTypeForKey(key)

    override fun getPerformanceAnalysisTrackerConfig(): PerformanceAnalysisTrackerConfig? = base.getPerformanceAnalysisTrackerConfig()

    /**
     * Reads the default locale on every call, so a locale change is seen; en_IN gives "en".
     */
    override fun getLanguageCode(): String? = Locale.getDefault().language

    override fun handleClickAction(context: Context?, actionItemData: ActionItemData?) {
        // A null context or action is dropped without any call, and the third argument is always
        // passed as null.
        if (context != null && actionItemData != null) resolveActionItem(context, actionItemData, null)
    }
}
