// Stands in for com.google.firebase.crashlytics.internal.common.t: CrashlyticsController under its shrunk name, made
// by the core when it starts. No crash reports are made.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

public class t extends CrashlyticsController {
    public t(Context context, CrashlyticsBackgroundWorker backgroundWorker, h0 idManager, d0 dataCollectionArbiter,
             com.google.firebase.crashlytics.internal.persistence.b fileStore, z crashMarker, a appData,
             com.google.firebase.crashlytics.internal.metadata.j userMetadata,
             com.google.firebase.crashlytics.internal.metadata.c logFileManager, k0 sessionReportingCoordinator,
             Object nativeComponent, Object analyticsEventLogger) {
        j = nativeComponent;
    }
}
