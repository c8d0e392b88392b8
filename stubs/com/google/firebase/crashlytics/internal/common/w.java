// Stands in for com.google.firebase.crashlytics.internal.common.w: the core's background start-up task under its
// shrunk name (sends the reports of earlier runs; there are none here).
package com.google.firebase.crashlytics.internal.common;

public class w implements Runnable {
    public final CrashlyticsCore a;
    public final Object b;

    public w(CrashlyticsCore core, Object settingsProvider) {
        a = core;
        b = settingsProvider;
    }

    @Override
    public void run() {
    }
}
