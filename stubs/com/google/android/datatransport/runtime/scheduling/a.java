// Stands in for com.google.android.datatransport.runtime.scheduling.a: the data-transport runtime's default scheduler under its shrunk name: its work scheduler (a) and event store (d).
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.d;
import com.google.android.datatransport.runtime.t;

public class a {
    /** Schedules the upload of a context's events; b() takes the attempt number. */
    public interface WorkScheduler {
        void b(t transportContext, int attemptNumber);
    }

    public final WorkScheduler a;
    public final d d;

    public a(WorkScheduler workScheduler, d eventStore) {
        this.a = workScheduler;
        this.d = eventStore;
    }
}
