// Stands in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics): a plain local
// stand-in, no network; a is the core (shrunk field name) that keeps the custom keys.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final CrashlyticsCore a = new CrashlyticsCore();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
