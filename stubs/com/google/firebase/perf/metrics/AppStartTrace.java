// Stands in for com.google.firebase.perf.metrics.AppStartTrace: Firebase Performance's app-start trace (nothing is recorded here): its start timer (q) and its time source (b()).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

public class AppStartTrace {
    public Timer q;

    public Timer b() {
        return new Timer();
    }
}
