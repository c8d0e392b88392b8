// Stands in for com.google.firebase.crashlytics.internal.common.p: Crashlytics' task that writes one log line
// ([message] at [timestamp] since the core started) to the session log, under its shrunk name. No crash reports
// are made, so the line is dropped.
package com.google.firebase.crashlytics.internal.common;

public final class p implements Runnable {
    public final CrashlyticsController a;
    public final long b;
    public final String c;

    public p(CrashlyticsController controller, long timestamp, String message) {
        a = controller;
        b = timestamp;
        c = message;
    }

    @Override
    public void run() {
    }
}
