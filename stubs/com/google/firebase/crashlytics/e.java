// Stands in for com.google.firebase.crashlytics.e: FirebaseCrashlytics under its shrunk name; e(core) is the
// instance the component registrar makes, a() = getInstance (sharing the core of the FirebaseCrashlytics
// stand-in), a = its core. No crash reports are made.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public class e {
    private static final e INSTANCE = new e(FirebaseCrashlytics.getInstance().a);

    public final CrashlyticsCore a;

    public e(CrashlyticsCore core) {
        a = core;
    }

    public static e a() {
        return INSTANCE;
    }
}
