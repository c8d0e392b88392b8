// Stands in for com.facebook.appevents.f: the Facebook SDK's app-event queue under its shrunk name: the pending collection c_3, the flush threshold b_3, the scheduler d with the pending scheduled flush e and its task f, and the flush call d(reason). Nothing is sent here, so a flush does nothing.
package com.facebook.appevents;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class f {
    public static volatile b c_3 = new b();
    public static final int b_3 = 100;
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
    public static volatile ScheduledFuture<?> e;
    public static final Runnable f = () -> e = null;

    private f() {
    }

    public static void d(FlushReason reason) {
    }
}
