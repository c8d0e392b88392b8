// Stands in for com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker (Firebase Crashlytics
// internal): a(task) = submit; the task runs at once on the caller's thread (a Callable's result comes back as a
// finished task).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public class CrashlyticsBackgroundWorker {
    public void a(Runnable task) {
        task.run();
    }

    public <T> Task<T> a(Callable<T> task) {
        try {
            return Tasks.forResult(task.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
