// Stands in for com.google.android.play.core.tasks.e, Play Core's TaskExecutors under its shrunk name:
// a = the main-thread executor.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private e() {
    }
}
