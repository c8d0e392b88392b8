// Stands in for com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker (Firebase Crashlytics
// internal): a(task) = submit; the task runs at once on the caller's thread.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsBackgroundWorker {
    public void a(Runnable task) {
        task.run();
    }
}
