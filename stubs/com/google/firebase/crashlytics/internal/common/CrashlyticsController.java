// Stands in for com.google.firebase.crashlytics.internal.common.CrashlyticsController (Firebase Crashlytics
// internal): e_3 is the background worker its log writes run on, m the uncaught-exception handler it installs,
// j its native component. No crash reports are made.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsController {
    public final CrashlyticsBackgroundWorker e_3 = new CrashlyticsBackgroundWorker();
    public c0 m;
    public Object j;
}
