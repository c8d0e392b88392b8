// Stands in for com.google.firebase.crashlytics.internal.common.r: the controller's task that opens a session,
// under its shrunk name; no session files are written here.
package com.google.firebase.crashlytics.internal.common;

public class r implements Runnable {
    public final CrashlyticsController a;
    public final String b;

    public r(CrashlyticsController controller, String sessionId) {
        a = controller;
        b = sessionId;
    }

    @Override
    public void run() {
    }
}
