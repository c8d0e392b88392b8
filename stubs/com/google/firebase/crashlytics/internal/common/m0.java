// Stands in for com.google.firebase.crashlytics.internal.common.m0: Crashlytics' task helper under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.firebase.crashlytics.internal.common;

public final class m0 {
    public static Object a(Object task) {
        return null;
    }
}
