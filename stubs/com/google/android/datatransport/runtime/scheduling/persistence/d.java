// Stands in for com.google.android.datatransport.runtime.scheduling.persistence.d: the data-transport runtime's event store under its shrunk name: removing old events (cleanUp), whether a context has events (U0), storing an event (d1) and recording sent events (t0).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.n;
import com.google.android.datatransport.runtime.t;

public interface d {
    int cleanUp();

    boolean U0(t transportContext);

    Object d1(t transportContext, n event);

    void t0(Iterable<?> events);
}
