// Stands in for com.google.firebase.crashlytics.internal.common.g0: Crashlytics' executor helpers under their shrunk
// name; a(name) makes a single-thread executor whose (daemon) thread bears that name.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class g0 {
    public static ExecutorService a(String name) {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
