// Stands in for com.google.firebase.crashlytics.internal.common.j: the controller's crash listener under its shrunk
// name; no crash report is written here.
package com.google.firebase.crashlytics.internal.common;

public class j {
    public final CrashlyticsController a;

    public j(CrashlyticsController controller) {
        a = controller;
    }
}
