// Stands in for com.google.firebase.crashlytics.internal.common.CrashlyticsCore (Firebase Crashlytics internal)
// with the shrunk member the app calls: c(key, value) = setCustomKey. No crash reports are made, so keys are dropped.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {
    /** When the core started (millis), and its controller. */
    public final long d = System.currentTimeMillis();
    public final CrashlyticsController g = new CrashlyticsController();

    public void c(String key, String value) {
    }
}
