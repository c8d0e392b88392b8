// Stands in for com.google.android.play.core.internal.m: Play Core's internal converter of a service binder into the service's interface, under its shrunk name; no public class of the served library does this job.
package com.google.android.play.core.internal;

import android.os.IBinder;

public interface m {
    /** Returns the service interface for {@code binder} (a local object or a proxy), or null. */
    Object j(IBinder binder);
}
