// Stands in for com.google.android.play.core.integrity.h: a class of static helpers that the shrunk build merged under this library package; the program uses two of them as executors: B() runs a task at once on the calling thread, J() runs it on the main thread.
package com.google.android.play.core.integrity;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class h {
    private static final Executor DIRECT = Runnable::run;
    private static volatile Executor mainThread;

    private h() {
    }

    public static Executor B() {
        return DIRECT;
    }

    public static Executor J() {
        Executor executor = mainThread;
        if (executor == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            executor = handler::post;
            mainThread = executor;
        }
        return executor;
    }
}
