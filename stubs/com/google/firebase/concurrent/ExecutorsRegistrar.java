// Stands in for com.google.firebase.concurrent.ExecutorsRegistrar: Firebase's registrar of its shared executors: the lazily made background, lite, blocking and scheduled executors.
package com.google.firebase.concurrent;

import com.google.firebase.inject.Provider;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {
    private static Provider<ScheduledExecutorService> lazy() {
        return new Provider<ScheduledExecutorService>() {
            private ScheduledExecutorService executor;

            @Override public synchronized ScheduledExecutorService get() {
                // Each executor here runs on one thread, while Firebase backs its background, lite
                // and blocking executors with multi-thread pools.
                if (executor == null) executor = Executors.newSingleThreadScheduledExecutor();
                return executor;
            }
        };
    }

    public static final Provider<ScheduledExecutorService> a = lazy();
    public static final Provider<ScheduledExecutorService> b = lazy();
    public static final Provider<ScheduledExecutorService> c = lazy();
    public static final Provider<ScheduledExecutorService> d = lazy();
}
