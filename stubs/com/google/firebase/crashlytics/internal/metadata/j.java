// Stands in for com.google.firebase.crashlytics.internal.metadata.j: Crashlytics' user metadata (keys, user id) of
// one session under its shrunk name; nothing is written here.
package com.google.firebase.crashlytics.internal.metadata;

import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;
import com.google.firebase.crashlytics.internal.persistence.b;

public class j {
    public final String a;

    public j(String sessionId, b fileStore, CrashlyticsBackgroundWorker worker) {
        a = sessionId;
    }
}
