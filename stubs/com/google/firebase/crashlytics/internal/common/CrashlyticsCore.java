// Stands in for com.google.firebase.crashlytics.internal.common.CrashlyticsCore (Firebase Crashlytics internal)
// with the shrunk member the app calls: c(key, value) = setCustomKey. No crash reports are made, so keys are dropped.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {
    public void c(String key, String value) {
    }
}
