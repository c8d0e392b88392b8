// Stands in for com.google.firebase.crashlytics.internal.common.k0: Crashlytics' session report coordinator under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.firebase.crashlytics.internal.common;

public class k0 {
    public static k0 b(Object... args) {
        return new k0();
    }
}
