// Stands in for com.google.firebase.crashlytics.internal.common.d0: Crashlytics' data-collection arbiter under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.firebase.crashlytics.internal.common;

public class d0 {
    public d0(Object firebaseApp) {
    }
}
