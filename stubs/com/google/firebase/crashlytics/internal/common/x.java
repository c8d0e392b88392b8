// Stands in for com.google.firebase.crashlytics.internal.common.x: CrashlyticsCore under its shrunk name, made by the
// Crashlytics component registrar from the app, id manager, native component, arbiter, breadcrumb source, analytics
// event logger, file store and crash-handler executor. No crash reports are made.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.c;
import com.google.firebase.crashlytics.internal.persistence.b;

import java.util.concurrent.ExecutorService;

public class x extends CrashlyticsCore {
    public x(com.google.firebase.e app, h0 idManager, c nativeComponent, d0 dataCollectionArbiter,
             Object breadcrumbSource, Object analyticsEventLogger, b fileStore, ExecutorService crashHandlerExecutor) {
        super(app.a_5, idManager, nativeComponent, dataCollectionArbiter, breadcrumbSource, analyticsEventLogger,
                fileStore, crashHandlerExecutor);
    }
}
