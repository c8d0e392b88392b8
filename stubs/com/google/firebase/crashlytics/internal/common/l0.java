// Stands in for com.google.firebase.crashlytics.internal.common.l0: Crashlytics' current-time provider under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.firebase.crashlytics.internal.common;

public class l0 {
    public long a() {
        return System.currentTimeMillis();
    }
}
