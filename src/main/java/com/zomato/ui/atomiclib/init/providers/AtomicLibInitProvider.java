package com.zomato.ui.atomiclib.init.providers;

import com.google.gson.Gson;
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTrackerConfig;

import java.lang.reflect.Type;

/**
 * What the app gives the design system at start-up: logging, analytics, the shared Gson, the types
 * that payloads named by a key deserialize to, and the list performance tracing setup.
 * (Declared in Java so callers may read the getters as properties too: analyticsTracker, gson.)
 */
public interface AtomicLibInitProvider {
    void log(String message);

    void log(String tag, String message);

    void logException(Throwable throwable);

    void logAndPrintException(Throwable throwable);

    AnalyticsTracker getAnalyticsTracker();

    Gson getGson();

    /** The class that the payload stored under [key] deserializes to, or null for an unknown key. */
    Type getTypeForKey(String key);

    PerformanceAnalysisTrackerConfig getPerformanceAnalysisTrackerConfig();

    /** Whether text and icons may be drawn by the static layout views instead of TextViews. */
    default boolean isStaticViewsEnabled() {
        return false;
    }

    /** The same tracker as {@link #getAnalyticsTracker()}. */
    default AnalyticsTracker analyticsTracker() {
        return getAnalyticsTracker();
    }

    /** The same tracker as {@link #getAnalyticsTracker()}. */
    default AnalyticsTracker getTracker() {
        return getAnalyticsTracker();
    }

    /** The same tracker as {@link #getAnalyticsTracker()}. */
    default AnalyticsTracker getTrackingProvider() {
        return getAnalyticsTracker();
    }

    /** The same tracker as {@link #getAnalyticsTracker()}. */
    default AnalyticsTracker trackingProvider() {
        return getAnalyticsTracker();
    }
}
