// Stands in for com.google.android.datatransport.runtime.scheduling.persistence.c: the data-transport runtime's client health metrics store under its shrunk name; a() resets the metrics.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface c {
    void a();
}
