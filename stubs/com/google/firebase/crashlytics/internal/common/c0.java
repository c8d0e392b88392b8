// Stands in for com.google.firebase.crashlytics.internal.common.c0: Crashlytics' uncaught-exception handler under
// its shrunk name: no report is made, and the exception goes on to the handler that was in place before.
package com.google.firebase.crashlytics.internal.common;

public class c0 implements Thread.UncaughtExceptionHandler {
    public final j a;
    public final Object b;
    public final Thread.UncaughtExceptionHandler c;
    public final Object d;

    public c0(j crashListener, Object settingsProvider, Thread.UncaughtExceptionHandler defaultHandler,
              Object nativeComponent) {
        a = crashListener;
        b = settingsProvider;
        c = defaultHandler;
        d = nativeComponent;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (c != null) c.uncaughtException(thread, throwable);
    }
}
