// Stands in for com.google.android.datatransport.runtime.scheduling.jobscheduling.i: the data-transport runtime's uploader under its shrunk name: its event store (c) and client health metrics store (i).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.c;
import com.google.android.datatransport.runtime.scheduling.persistence.d;

public class i {
    public final d c;
    public final c i;

    public i(d eventStore, c clientHealthMetricsStore) {
        this.c = eventStore;
        this.i = clientHealthMetricsStore;
    }
}
