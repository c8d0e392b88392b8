// Stands in for com.google.firebase.crashlytics.internal.common.CrashlyticsCore (Firebase Crashlytics internal)
// with the shrunk members the app calls: c(key, value) = setCustomKey. No crash reports are made, so keys are dropped.
// The fields are the core's parts under their shrunk names: a context, b data-collection arbiter, d start time,
// e_3/f the initialization and crash markers, g controller, h id manager, i file store, k analytics event logger,
// l_2 crash-handler executor, m background worker, n native component.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class CrashlyticsCore {
    public Context a;
    public d0 b;
    public Object c;
    /** When the core started (millis), and its controller. */
    public final long d = System.currentTimeMillis();
    public z e_3;
    public z f;
    public CrashlyticsController g = new CrashlyticsController();
    public h0 h;
    public com.google.firebase.crashlytics.internal.persistence.b i;
    public Object k;
    public ExecutorService l_2;
    public final CrashlyticsBackgroundWorker m = new CrashlyticsBackgroundWorker();
    public Object n;

    public CrashlyticsCore() {
    }

    public CrashlyticsCore(Context context, h0 idManager, Object nativeComponent, d0 dataCollectionArbiter,
                           Object breadcrumbSource, Object analyticsEventLogger,
                           com.google.firebase.crashlytics.internal.persistence.b fileStore,
                           ExecutorService crashHandlerExecutor) {
        a = context;
        b = dataCollectionArbiter;
        h = idManager;
        i = fileStore;
        k = analyticsEventLogger;
        l_2 = crashHandlerExecutor;
        n = nativeComponent;
    }

    public void c(String key, String value) {
    }
}
